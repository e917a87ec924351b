/*
 * Returns a new RecentlyPlayedUsersManager on every getInstance_ call, setting its credentials
 * manager and context from the given context before afterInject runs.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

public final class RecentlyPlayedUsersManager_ extends RecentlyPlayedUsersManager {

    private Context context_;

    private RecentlyPlayedUsersManager_(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
        credentialsManager = CredentialsManager_.getInstance_(context_);
        // afterInject runs last, once both inherited fields are set.
        context = context_;
        afterInject();
    }

    public static RecentlyPlayedUsersManager_ getInstance_(Context context) {
        return new RecentlyPlayedUsersManager_(context);
    }
}
