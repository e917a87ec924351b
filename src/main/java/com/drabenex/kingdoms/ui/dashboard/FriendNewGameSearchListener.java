/*
 * Opens a new game against the user that a friend search returns. It first sets a crash-report key
 * naming this listener and tracks the new-game view as coming from the friend tab. The stored
 * dashboard, not the activity passed to onUserFound, builds the intent and starts it.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.tracking.attribute.NavigationViewNewGameAttributes;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity;

class FriendNewGameSearchListener implements FriendsManager.ISearchFacebook {

    final DashboardTabsActivity activity;

    FriendNewGameSearchListener(DashboardTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserFound(FragmentActivity activity, UserDTO userDTO) {
        Crashlytics.setString("activity", FriendNewGameSearchListener.class.getName() + " onPlay2");
        this.activity.trackViewNewGame(NavigationViewNewGameAttributes.FromScreen.FRIEND_TAB);
        Intent intentToUser = NewGameActivity.getIntentToUser(this.activity, userDTO);
        this.activity.startActivity(intentToUser);
    }
}
