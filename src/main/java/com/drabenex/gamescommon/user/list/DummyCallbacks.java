/*
 * Each of the three methods returns at once, so calls that CallbackImpl makes through
 * fragment.callbacks reach no host while this object is set.
 */
package com.drabenex.gamescommon.user.list;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

/**
 * Callbacks of a detached user list: every event is dropped.
 */
class DummyCallbacks implements BaseUserListFragment.Callbacks {

    final BaseUserListFragment fragment;

    DummyCallbacks(BaseUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlay(UserDTO user) {
    }

    @Override
    public void onChat(UserDTO user) {
    }

    @Override
    public void onFriendSelected(UserDTO userDto) {
    }
}
