/*
 * Unblocks the shown user, mirroring BlockUserTask with the flag values swapped. onPreExecute
 * clears the blocked flag and hides the blocked layer, and doInBackground calls removeBlock with
 * the user id. onError sets the flag and layer back, and onSuccess tags an unblock event with
 * source "profile".
 */
package com.drabenex.gamescommon.profile.social;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.analyticsevent.UnblockFriendEvent;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class UnblockUserTask extends AuthDialogErrorManagedAsyncTask<SocialProfileFragment<?, ?>, Void> {
    /**
     * Every step uses this stored fragment; the fragment parameters of onError and onSuccess are
     * not read.
     */
    final SocialProfileFragment profileFragment;

    UnblockUserTask(SocialProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    protected void onPreExecute(FragmentActivity activity) {
        super.onPreExecute(activity);

        profileFragment.user.setBlocked(false);
        profileFragment.updateBlockedLayer();
    }

    @Override
    public Void doInBackground() {
        // Reads user from the fragment again here, so user must stay non-null while the task runs.
        profileFragment.commonDataSource.removeBlock(profileFragment.user.getId());

        return null;
    }

    @Override
    protected void onError(SocialProfileFragment<?, ?> fragment, Exception exception) {
        super.onError(fragment, exception);

        // Restores the blocked state shown before the task started, since the flag was already
        // cleared in onPreExecute.
        profileFragment.user.setBlocked(true);
        profileFragment.updateBlockedLayer();
    }

    @Override
    protected void onSuccess(SocialProfileFragment<?, ?> fragment, Void aVoid) {
        super.onSuccess(fragment, aVoid);

        UnblockFriendEvent unblockFriendEvent = new UnblockFriendEvent();
        unblockFriendEvent.setFrom("profile");
        profileFragment.analyticsLogger.tagEvent(unblockFriendEvent);
    }
}
