package com.drabenex.gamescommon.findfriend;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.util.List;

/**
 * Merges the Facebook friends who play the game into the user's friend list.
 */
public interface FriendListsMerger {
    List<UserDTO> merge(List<UserDTO> currentFriendList, List<UserDTO> usersFromFacebook);
}
