package com.drabenex.gamescommon.user.list;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

/**
 * The taps of the list's rows: follow and invite run here, the rest go to the host's Callbacks.
 * A user acted on is kept among the recent searches.
 */
class CallbackImpl implements UsersListItemView.Callback {

    final BaseUserListFragment fragment;

    CallbackImpl(BaseUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserSelected(UserDTO user) {
        fragment.recentlySearchedManager.addNewSearch(user);
        fragment.callbacks.onFriendSelected(user);
    }

    @Override
    public void onFollow(UserDTO user) {
        fragment.recentlySearchedManager.addNewSearch(user);
        fragment.addFavorite(user);
    }

    @Override
    public void onInvite(UserDTO user) {
        fragment.recentlySearchedManager.addNewSearch(user);
        fragment.inviteUser(user);
    }

    @Override
    public void onPlay(UserDTO user) {
        fragment.recentlySearchedManager.addNewSearch(user);
        fragment.callbacks.onPlay(user);
    }

    @Override
    public void onChat(UserDTO user) {
        fragment.recentlySearchedManager.addNewSearch(user);
        fragment.callbacks.onChat(user);
    }
}
