/*
 * Lazily creates a single instance on the first call and returns that same one afterwards; the
 * context passed on later calls is ignored.
 */
package com.drabenex.gamescommon.menu.friends;

import android.content.Context;

/**
 * The one FriendsPanelDataManager of the app, on the application context.
 */
public final class FriendsPanelDataManager_ extends FriendsPanelDataManager {

    private static FriendsPanelDataManager_ instance_;

    private FriendsPanelDataManager_(Context context) {
        this.context = context;
    }

    public static FriendsPanelDataManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The application context is stored, so the instance holds no activity.
            instance_ = new FriendsPanelDataManager_(context.getApplicationContext());
        }
        return instance_;
    }
}
