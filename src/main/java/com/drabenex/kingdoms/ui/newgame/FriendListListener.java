/*
 * Takes a friend list from FriendsManager and passes it, with the recent opponents given at
 * construction, to NewGameModel.mergeUsersAndNotify, which reports to the callback.
 */
package com.drabenex.kingdoms.ui.newgame;

import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * A friend list fetched later than the cached one is merged with the recent opponents and offered
 * again.
 */
class FriendListListener implements FriendsManager.IFriendListListener {

    final NewGameModel model;
    /**
     * These opponents are held from construction until the friend list arrives, and they are
     * merged as given.
     */
    final List<UserDTO> recentUsers;
    final UsersCallback callback;

    FriendListListener(NewGameModel model, List<UserDTO> recentUsers, UsersCallback callback) {
        this.model = model;
        this.recentUsers = recentUsers;
        this.callback = callback;
    }

    @Override
    public void onFriendListReceived(UserListDTO userList) {
        List<UserDTO> friendUsers = new ArrayList<>();
        // A null list, or a list object without entries, becomes an empty list, so the merge still
        // runs with the recent opponents alone.
        if (userList != null && userList.getList() != null) {
            friendUsers.addAll(userList.getList());
        }
        model.mergeUsersAndNotify(recentUsers, friendUsers, callback);
    }
}
