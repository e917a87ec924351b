package com.drabenex.kingdoms.ui.newgame;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.util.List;

/**
 * Receives the opponents the new-game screen offers: recent opponents, then friends.
 */
public interface UsersCallback {

    void onUsersRetrieved(List<UserDTO> users);
}
