/*
 * Blocks the shown user. onPreExecute marks the user blocked and shows the blocked layer, and
 * doInBackground calls addBlock with the user id. onError clears the flag and hides the layer
 * again, and onSuccess tags a block event with source "profile".
 */
package com.drabenex.gamescommon.profile.social;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.analyticsevent.BlockFriendEvent;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class BlockUserTask extends AuthDialogErrorManagedAsyncTask<SocialProfileFragment<?, ?>, Void> {
    final SocialProfileFragment profileFragment;

    BlockUserTask(SocialProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    /**
     * Flag and layer change together before the data-source call; updateBlockedLayer has no null
     * check, so user must be set.
     */
    @Override
    protected void onPreExecute(FragmentActivity activity) {
        super.onPreExecute(activity);

        profileFragment.user.setBlocked(true);
        profileFragment.updateBlockedLayer();
    }

    @Override
    public Void doInBackground() {
        profileFragment.commonDataSource.addBlock(profileFragment.user.getId());

        return null;
    }

    /**
     * The rollback uses the stored fragment field, not the fragment argument.
     */
    @Override
    protected void onError(SocialProfileFragment<?, ?> fragment, Exception exception) {
        super.onError(fragment, exception);

        profileFragment.user.setBlocked(false);
        profileFragment.updateBlockedLayer();
    }

    @Override
    protected void onSuccess(SocialProfileFragment<?, ?> fragment, Void aVoid) {
        super.onSuccess(fragment, aVoid);

        BlockFriendEvent blockFriendEvent = new BlockFriendEvent();
        blockFriendEvent.setFrom("profile");
        profileFragment.analyticsLogger.tagEvent(blockFriendEvent);
    }
}
