/*
 * Implements the opponent picker callbacks with empty bodies, so selecting an opponent, opening a
 * friend's profile and inviting an opponent all return at once and do nothing. The fragment passed
 * in is stored but never used, and the object holds no state that changes.
 */
package com.drabenex.gamescommon.findfriend;

import android.widget.BaseAdapter;

import com.drabenex.gamescommon.IUserAvatarInfo;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;

/**
 * Callbacks of a detached opponent picker: every event is dropped.
 */
class DummyNewGameCallbacks implements BaseNewGameFriendsFragment.Callbacks {

    final BaseNewGameFriendsFragment fragment;

    DummyNewGameCallbacks(BaseNewGameFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpponentSelected(FriendsPanelSection section, Language language, IUserAvatarInfo userAvatarInfo) {
    }

    @Override
    public void onProfileFriend(UserDTO friend) {
    }

    @Override
    public void onOpponentInvite(BaseAdapter sectionAdapter, IUserAvatarInfo info) {
    }
}
