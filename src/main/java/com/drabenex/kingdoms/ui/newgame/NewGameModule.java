/*
 * Gathers the screen's inputs (intent, context, fixed user, fixed channel and initial language)
 * through setters. provideModel combines them with the manager fields to build a NewGameModel. The
 * setters must run before provideModel, because the model takes the values when it is constructed;
 * later setter calls do not reach a model that already exists. The package-private and protected
 * manager fields are filled in by NewGameModule_.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.content.Context;
import android.content.Intent;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager;
import com.drabenex.tools.logging.AnalyticsLogger;

public class NewGameModule implements NewGameFragmentMVP.Module {

    private Intent intent;
    private Context context;
    private UserDTO userDTO;
    private ChannelDto channelDto;
    private Language initialLanguage;

    AnalyticsLogger analyticsLogger;
    FriendsManager friendsManager;
    CanalesDataSource canalesDataSource;
    CredentialsManager credentialsManager;
    protected DrabenexGamesPreferences preferences;
    RecentlyPlayedUsersManager recentlyPlayedUsersManager;
    RecentlyPlayedChannelsManager recentlyPlayedChannelsManager;
    protected TutorialManager tutorialManager;

    @Override
    public NewGameFragmentMVP.Model provideModel() {
        return new NewGameModel(intent, context, userDTO, channelDto, initialLanguage, credentialsManager,
                canalesDataSource, friendsManager, preferences, recentlyPlayedUsersManager,
                recentlyPlayedChannelsManager, tutorialManager, analyticsLogger);
    }

    @Override
    public NewGameFragmentMVP.Presenter providePresenter(NewGameFragmentMVP.View view) {
        // Every call builds a new model, so presenters from separate calls share no state.
        return new NewGameFragmentPresenter<>(view, provideModel());
    }

    @Override
    public void setChannelDto(ChannelDto channelDto) {
        this.channelDto = channelDto;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setInitialChannelLanguage(Language initialChannelLanguage) {
        this.initialLanguage = initialChannelLanguage;
    }

    @Override
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void setUserDTO(UserDTO userDTO) {
        this.userDTO = userDTO;
    }
}
