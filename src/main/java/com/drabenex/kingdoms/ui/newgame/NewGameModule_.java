/*
 * Subclass of NewGameModule that fills every manager field from that manager's getInstance_ using
 * the given context, both at construction and on rebind. getInstance_ creates a new module on
 * every call.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.content.Context;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.findfriend.FriendsManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager_;
import com.drabenex.tools.logging.AnalyticsLogger_;

public final class NewGameModule_ extends NewGameModule {

    private Context context_;

    private NewGameModule_(Context context) {
        context_ = context;
        // context_ is separate from the parent's private context field. That field, the intent and
        // the DTO values stay null until the NewGameModule setters are called.
        initDependencies();
    }

    private void initDependencies() {
        analyticsLogger = AnalyticsLogger_.getInstance_(context_);
        friendsManager = FriendsManager_.getInstance_(context_);
        canalesDataSource = CanalesDataSource_.getInstance_(context_);
        credentialsManager = CredentialsManager_.getInstance_(context_);
        tutorialManager = TutorialManager_.getInstance_(context_);
        preferences = DrabenexGamesPreferences_.getInstance_(context_);
        recentlyPlayedUsersManager = RecentlyPlayedUsersManager_.getInstance_(context_);
        recentlyPlayedChannelsManager = RecentlyPlayedChannelsManager_.getInstance_(context_);
    }

    public static NewGameModule_ getInstance_(Context context) {
        return new NewGameModule_(context);
    }

    public void rebind(Context context) {
        // Replaces every manager with one obtained for the new context.
        context_ = context;
        initDependencies();
    }

}
