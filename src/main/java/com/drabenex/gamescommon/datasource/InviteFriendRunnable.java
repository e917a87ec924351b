/*
 * Invites a friend by id, then reloads the favorites list and persists it through the friends
 * manager, so the stored list is refreshed right after the invite.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class InviteFriendRunnable implements APIDataSource.IAuthRequestRunnable<Void> {

    final CommonDataSource dataSource;
    final Long friendId;

    InviteFriendRunnable(CommonDataSource dataSource, Long friendId) {
        this.dataSource = dataSource;
        this.friendId = friendId;
    }

    @Override
    public Void run() {
        // The client takes a user object, so the bare friend id is wrapped in a UserDTO.
        UserDTO userDTO = new UserDTO(friendId);
        dataSource.client.inviteFriend(dataSource.credentialsManager.getUserId(), userDTO);

        // Runs only if the invite call returned; a failed invite leaves the persisted list
        // untouched.
        UserListDTO userListDTO = dataSource.client.getFavorites(dataSource.credentialsManager.getUserId());
        dataSource.friendsManager.persistUserList(userListDTO);
        return null;
    }
}
