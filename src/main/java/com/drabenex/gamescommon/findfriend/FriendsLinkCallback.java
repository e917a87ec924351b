/*
 * Handles the outcome of a Facebook link attempt for the friends manager. A cancelled or failed
 * link clears fetchingFacebook. A successful one loads Facebook friends with the stored refresh
 * flag through a FacebookFriendsCallback wrapping this callback.
 */
package com.drabenex.gamescommon.findfriend;

import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.utils.Logger;

class FriendsLinkCallback implements FacebookActions.FacebookActionCallback {

    final FriendsManager manager;
    final FriendsManager.IFriendListListener listener;
    final boolean refresh;

    FriendsLinkCallback(FriendsManager manager, FriendsManager.IFriendListListener listener, boolean refresh) {

        this.manager = manager;
        this.listener = listener;
        this.refresh = refresh;
    }

    @Override
    public void onLinkCancelled() {
        manager.fetchingFacebook = false;
    }

    @Override
    public void onLinkError() {
        Logger.d("FriendsManager", "Error linkeadndo a Facebook");
        manager.fetchingFacebook = false;
    }

    @Override
    public void onLinkSuccess() {
        Logger.d("FriendsManager", "Getting Facebook friends");
        // fetchingFacebook is not changed on success; the friend load starts with this callback
        // passed along.
        manager.facebookManager.loadFriends(new FacebookFriendsCallback(this), refresh);
    }
}
