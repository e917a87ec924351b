/*
 * Gives the app one recently-searched-channels manager, built on the first call and loaded from
 * SharedPreferences then.
 */
package com.drabenex.kingdoms.ui.search;

import android.content.Context;

/**
 * Singleton on the application context.
 */
public final class CanalesRecentlySearchedChannelsManager_ extends CanalesRecentlySearchedChannelsManager {

    private static CanalesRecentlySearchedChannelsManager_ instance_;

    private CanalesRecentlySearchedChannelsManager_(Context context) {
        this.context = context;
    }

    public static CanalesRecentlySearchedChannelsManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The first caller's application context is kept, and later contexts are ignored.
            instance_ = new CanalesRecentlySearchedChannelsManager_(context.getApplicationContext());
            // Loads the stored list before any caller reads it.
            instance_.afterInject();
        }
        return instance_;
    }
}
