/*
 * Hands out one shared instance, created on the first call; the context argument is never used.
 */
package com.drabenex.gamescommon.version;

import android.content.Context;

public final class VersionManager_ extends VersionManager {
    private static VersionManager_ instance_;

    private VersionManager_() {
    }

    public static VersionManager_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new VersionManager_();
        }
        return instance_;
    }

}
