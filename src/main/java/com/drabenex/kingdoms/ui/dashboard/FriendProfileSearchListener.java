/*
 * Opens the profile of the user that a friend search returns, after setting a crash-report key and
 * tracking the profile view by user id with the friends tab as referrer.
 */
package com.drabenex.kingdoms.ui.dashboard;

import androidx.fragment.app.FragmentActivity;

import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.tracking.attribute.UserProfileAttributes;
import com.drabenex.kingdoms.ui.social.UserProfileActivity;

class FriendProfileSearchListener implements FriendsManager.ISearchFacebook {
    final DashboardTabsActivity activity;

    FriendProfileSearchListener(DashboardTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserFound(FragmentActivity activity, UserDTO userDTO) {
        Crashlytics.setString("activity", FriendProfileSearchListener.class.getName() + " onUserFound");
        this.activity.trackUserProfileById(userDTO.getId(), UserProfileAttributes.UserReferal.FRIENDS_TAB);
        // The intent is built from the activity handed in by the search, while the stored
        // dashboard starts it.
        this.activity.startActivity(UserProfileActivity.getIntent(activity, userDTO));
    }
}
