/*
 * Handles the end of a Facebook friends request for the friends manager held by the link callback.
 * On success the Facebook users are converted to players and merged with the manager's current
 * friend list. The merged list is stored, and the manager's list is handed to the listener. On
 * error the message is only logged. Both paths clear the manager's fetchingFacebook flag.
 */
package com.drabenex.gamescommon.findfriend;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.graph.FacebookUser;
import com.drabenex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The Facebook friends arrived: the ones who play are merged into the friend list, which is
 * stored and handed to the listener. Either way the Facebook fetch is over.
 */
class FacebookFriendsCallback implements FacebookManager.FacebookRequestCallback<List<FacebookUser>> {

    final FriendsLinkCallback linkCallback;

    FacebookFriendsCallback(FriendsLinkCallback linkCallback) {
        this.linkCallback = linkCallback;
    }

    @Override
    public void onCompleted(List<FacebookUser> facebookUsers) {
        FriendsManager manager = linkCallback.manager;
        // A null result counts as an empty list, so the merge still runs and the current friends
        // are stored again.
        List<UserDTO> players = FriendsManager.callConvertFacebookUsers(manager, facebookUsers == null ? new ArrayList<FacebookUser>() : facebookUsers);
        UserListDTO friends = manager.friendList;
        List<UserDTO> current = friends != null && friends.getList() != null ? friends.getList() : new ArrayList<UserDTO>();
        UserListDTO merged = new UserListDTO();
        merged.setList(manager.friendListsMerger.merge(current, players));
        // The total is the merged size: 3 current friends plus 2 players not yet among them gives
        // 5.
        merged.setTotal(merged.getList().size());
        manager.persistUserList(merged);
        manager.fetchingFacebook = false;
        linkCallback.listener.onFriendListReceived(manager.friendList);
    }

    @Override
    public void onError(String exceptionMsg) {
        Logger.d("FriendsManager", "Error getting Facebook friends: " + exceptionMsg);
        linkCallback.manager.fetchingFacebook = false;
    }
}
