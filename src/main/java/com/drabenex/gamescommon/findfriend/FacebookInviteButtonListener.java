package com.drabenex.gamescommon.findfriend;

import android.view.View;

/**
 * The invite button of the empty list invites Facebook friends to the game.
 */
class FacebookInviteButtonListener implements View.OnClickListener {

    final FriendsListFragment fragment;

    FacebookInviteButtonListener(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.inviteFriends();
    }
}
