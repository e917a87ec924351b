/*
 * Applies an unfriend to the user shown in a social profile fragment before the server call runs,
 * then either confirms it or reverts it. onPreExecute clears the friend flag and redraws the
 * buttons right away. doInBackground asks the fragment's data source to remove the user's id from
 * favorites. onException sets the flag back and redraws. onPostExecute logs a removal event tagged
 * "profile".
 */
package com.drabenex.gamescommon.profile.social;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.analyticsevent.RemoveFriendEvent;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class RemoveFriendTask extends AuthDialogErrorManagedAsyncTask<SocialProfileFragment<?, ?>, Void> {

    final SocialProfileFragment fragment;

    RemoveFriendTask(SocialProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute(FragmentActivity activity) {
        super.onPreExecute(activity);
        // Changed before the background call so the buttons switch at once; onException relies on
        // this having run to know the flag to restore.
        fragment.user.setFriend(false);
        fragment.updateFriendButtons();
    }

    @Override
    public Void doInBackground() {
        fragment.commonDataSource.removeFavorite(fragment.user.getId());
        return null;
    }

    @Override
    protected void onException(SocialProfileFragment<?, ?> ownerSupportedFragment, Exception e) {
        super.onException(ownerSupportedFragment, e);

        // Reverts the early change so the buttons again match the server state when the removal
        // failed.
        fragment.user.setFriend(true);
        fragment.updateFriendButtons();
    }

    @Override
    protected void onPostExecute(SocialProfileFragment<?, ?> ownerSupportedFragment, Void aVoid) {
        super.onPostExecute(ownerSupportedFragment, aVoid);

        final RemoveFriendEvent event = new RemoveFriendEvent();
        event.setFrom("profile");
        fragment.analyticsLogger.tagEvent(event);
    }
}
