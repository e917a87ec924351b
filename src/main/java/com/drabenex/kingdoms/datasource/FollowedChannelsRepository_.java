package com.drabenex.kingdoms.datasource;

import android.content.Context;

import n.a.a.b.c_2;

public final class FollowedChannelsRepository_ extends FollowedChannelsRepository {
    private Context context;
    private static FollowedChannelsRepository_ instance;

    private FollowedChannelsRepository_(Context context) {
        this.context = context;
    }

    private void initialize() {
    }

    /**
     * One shared instance per process, created on the first call. It holds the application
     * context, not the caller's.
     */
    public static FollowedChannelsRepository_ getInstance_(Context context) {
        if (instance == null) {
            c_2 previous = c_2.a((c_2) null);
            instance = new FollowedChannelsRepository_(context.getApplicationContext());
            instance.initialize();
            c_2.a(previous);
        }
        return instance;
    }
}
