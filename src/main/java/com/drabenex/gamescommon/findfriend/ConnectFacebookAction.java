package com.drabenex.gamescommon.findfriend;

import com.drabenex.gamescommon.social.FacebookActions;

/**
 * Once the Facebook account is linked, the friends are synchronised with it.
 */
class ConnectFacebookAction implements FacebookActions.FacebookActionCallback {

    final FriendsListFragment fragment;

    ConnectFacebookAction(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkSuccess() {
        fragment.syncFacebookFriends();
    }

    @Override
    public void onLinkCancelled() {
    }

    @Override
    public void onLinkError() {
    }
}
