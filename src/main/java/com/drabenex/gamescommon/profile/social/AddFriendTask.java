/*
 * Adds the shown user as a friend. The friend flag and buttons are flipped in onPreExecute, before
 * the data-source call in doInBackground, so the screen shows the change at once. onError flips
 * them back. onSuccess records the follow in analytics.
 */
package com.drabenex.gamescommon.profile.social;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.analytics.attribute.SocialFollowPlayerAttributes;
import com.drabenex.gamescommon.analyticsevent.AddFriendEvent;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.useranalytics.UserInfoAnalytics;

/**
 * Every step uses the fragment given to the constructor; the fragment argument passed to onError
 * and onSuccess is not read.
 */
class AddFriendTask extends AuthDialogErrorManagedAsyncTask<SocialProfileFragment<?, ?>, Void> {
    final SocialProfileFragment profileFragment;

    AddFriendTask(SocialProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    protected void onPreExecute(FragmentActivity activity) {
        super.onPreExecute(activity);

        profileFragment.user.setFriend(true);
        profileFragment.updateFriendButtons();
    }

    @Override
    public Void doInBackground() {

        // Reads user from the fragment again here, so user must stay non-null while the task runs.
        profileFragment.commonDataSource.addFavorite(profileFragment.user.getId());

        return null;
    }

    @Override
    protected void onError(SocialProfileFragment<?, ?> fragment, Exception exception) {
        super.onError(fragment, exception);

        profileFragment.user.setFriend(false);
        profileFragment.updateFriendButtons();
    }

    @Override
    protected void onSuccess(SocialProfileFragment<?, ?> fragment, Void aVoid) {
        super.onSuccess(fragment, aVoid);

        // Sends two events: one tagged with source "profile" through the fragment's logger, and
        // one SOCIAL_FOLLOW_PLAYER event with attribute "third_profile" through UserInfoAnalytics.
        AddFriendEvent addFriendEvent = new AddFriendEvent();
        addFriendEvent.setFrom("profile");
        profileFragment.analyticsLogger.tagEvent(addFriendEvent);
        SocialFollowPlayerAttributes socialFollowPlayerAttributes = new SocialFollowPlayerAttributes("third_profile");
        UserInfoAnalytics.trackCustomEvent(profileFragment.getContext(), CommonUserInfoKeys.SOCIAL_FOLLOW_PLAYER, socialFollowPlayerAttributes.getAttributes());
    }
}
