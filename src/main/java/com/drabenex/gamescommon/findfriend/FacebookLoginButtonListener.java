package com.drabenex.gamescommon.findfriend;

import android.view.View;

/**
 * The Facebook button of the guest's empty list links the account and brings its friends.
 */
class FacebookLoginButtonListener implements View.OnClickListener {

    final FriendsListFragment fragment;

    FacebookLoginButtonListener(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.connectFacebook();
    }
}
