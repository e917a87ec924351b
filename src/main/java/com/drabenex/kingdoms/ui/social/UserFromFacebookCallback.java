package com.drabenex.kingdoms.ui.social;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

/**
 * A Facebook friend picked to play was looked up on the server: the game is offered to the user
 * found, who now has a server id.
 */
class UserFromFacebookCallback implements FriendsManager.ISearchFacebook {

    final UserFriendListActivity activity;

    UserFromFacebookCallback(UserFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserFound(FragmentActivity fragmentActivity, UserDTO user) {
        activity.onPlay(user);
    }
}
