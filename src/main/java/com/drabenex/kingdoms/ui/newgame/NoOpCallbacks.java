/*
 * Gives NewGameFragment a Callbacks object in which every method has an empty body, so calls made
 * while no activity is attached are simply dropped.
 */
package com.drabenex.kingdoms.ui.newgame;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.GameType;

import java.util.ArrayList;

/**
 * The callbacks of a NewGameFragment not attached to its activity: nothing happens.
 */
class NoOpCallbacks implements NewGameFragment.Callbacks {

    /**
     * The fragment is stored, but none of the methods reads it.
     */
    final NewGameFragment fragment;

    NoOpCallbacks(NewGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLanguageSelected(Language language) {
    }

    @Override
    public void onChannelSelected(ChannelDto channelDTO, boolean immediatelyShow) {
    }

    @Override
    public void onUserSelected(UserDTO userDTO, boolean immediatelyShow) {
    }

    @Override
    public void goToUserSelection() {
    }

    @Override
    public void goToChannelSelection(Language selectedLanguage) {
    }

    @Override
    public void goToLanguageSelection(ArrayList<Language> availableLanguages) {
    }

    /**
     * Even playGame does nothing here, so a play tap while detached creates no game.
     */
    @Override
    public void playGame(Language language, GameType gameType, boolean isFriendMode) {
    }
}
