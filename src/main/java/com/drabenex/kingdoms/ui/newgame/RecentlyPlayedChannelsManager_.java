/*
 * Subclass that sets credentialsManager and context from the given context and then calls
 * afterInject, which loads and may rewrite the stored recents. It does this at construction and
 * again on rebind. getInstance_ returns a new manager each time, each with its own in-memory list.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

public final class RecentlyPlayedChannelsManager_ extends RecentlyPlayedChannelsManager {

    private Context context_;

    private RecentlyPlayedChannelsManager_(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
        credentialsManager = CredentialsManager_.getInstance_(context_);
        // context must be set before afterInject, which opens SharedPreferences through it.
        context = context_;
        afterInject();
    }

    public static RecentlyPlayedChannelsManager_ getInstance_(Context context) {
        return new RecentlyPlayedChannelsManager_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
