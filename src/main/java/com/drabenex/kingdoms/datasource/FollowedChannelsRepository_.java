/*
 * Provides one shared FollowedChannelsRepository per process, created lazily with the application
 * context. The notifier is set to null during construction and restored afterwards, and initialize
 * has nothing to do.
 */
package com.drabenex.kingdoms.datasource;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FollowedChannelsRepository_ extends FollowedChannelsRepository {
    private Context context;
    private static FollowedChannelsRepository_ instance;

    private FollowedChannelsRepository_(Context context) {
        this.context = context;
    }

    private void initialize() {
    }

    public static FollowedChannelsRepository_ getInstance_(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new FollowedChannelsRepository_(context.getApplicationContext());
            instance.initialize();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }
}
