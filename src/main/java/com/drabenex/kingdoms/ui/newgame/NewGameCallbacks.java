/*
 * Declares the actions the new-game fragments call on their host, adding to the base new-game
 * callbacks. They cover starting a game with a language and GameType, opening channel, user or
 * language selection, and reporting the language, user or channel that was picked.
 */
package com.drabenex.kingdoms.ui.newgame;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.newgame.BaseNewGameFragment;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.GameType;

import java.util.ArrayList;

public interface NewGameCallbacks
        extends BaseNewGameFragment.Callbacks {

    public void playGame(Language language, GameType gameType, boolean playFromFbFriendsList);

    public void goToChannelSelection(Language language);

    public void goToUserSelection();

    public void goToLanguageSelection(ArrayList<Language> selectableLanguages);

    void onLanguageSelected(Language language);

    void onUserSelected(UserDTO user, boolean playedBefore);

    void onChannelSelected(ChannelDto channel, boolean isRecentlyPlayedChannel);
}
