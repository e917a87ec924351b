/*
 * Implements the friends list callbacks with empty bodies, so each chat, selection or play event
 * is dropped. The fragment reference it stores is never read.
 */
package com.drabenex.gamescommon.findfriend;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

/**
 * Callbacks of a detached friends list: every event is dropped.
 */
class DummyFriendsCallbacks implements FriendsListFragment.Callbacks {

    final FriendsListFragment fragment;

    DummyFriendsCallbacks(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChat(UserDTO userToChat) {
    }

    @Override
    public void onFriendSelected(UserDTO friend) {
    }

    @Override
    public void onPlay(UserDTO user) {
    }
}
