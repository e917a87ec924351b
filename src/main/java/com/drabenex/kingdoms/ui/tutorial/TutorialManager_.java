package com.drabenex.kingdoms.ui.tutorial;

import android.content.Context;

/**
 * Singleton: one tutorial state for the whole app, on the application context (a new application,
 * as each test under Robolectric, gets a new one).
 */
public final class TutorialManager_ extends TutorialManager {

    private static TutorialManager_ instance_;
    private Context context_;

    private TutorialManager_(Context context) {
        context_ = context;
    }

    public static TutorialManager_ getInstance_(Context context) {
        if (instance_ == null || instance_.context_ != context.getApplicationContext()) {
            instance_ = new TutorialManager_(context.getApplicationContext());
            instance_.init_();
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }
}
