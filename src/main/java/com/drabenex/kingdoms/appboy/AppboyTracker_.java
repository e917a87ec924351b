/*
 * A lazily created single instance of AppboyTracker; the context given on the first call is
 * reduced to its application context and then unused.
 */
package com.drabenex.kingdoms.appboy;

import android.content.Context;

public final class AppboyTracker_ extends AppboyTracker {

    private static AppboyTracker_ instance_;

    private AppboyTracker_(Context context) {
        super();
    }

    public static AppboyTracker_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new AppboyTracker_(context.getApplicationContext());
        }
        return instance_;
    }
}
