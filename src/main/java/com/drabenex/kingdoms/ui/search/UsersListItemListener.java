package com.drabenex.kingdoms.ui.search;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

/**
 * What a UsersListItemView reports about its user: the row tapped or long-pressed, and its avatar,
 * follow/invite, chat and play actions.
 */
public interface UsersListItemListener {

    void onItemClicked(UserDTO user);

    void onItemLongClicked(UserDTO user, UsersListItemView view);

    void onAvatarClicked(UserDTO user);

    void onFollowClicked(UserDTO user);

    void onInviteClicked(UserDTO user);

    void onChatClicked(UserDTO user);

    void onPlayClicked(UserDTO user);
}
