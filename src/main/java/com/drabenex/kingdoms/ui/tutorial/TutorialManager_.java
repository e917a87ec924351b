package com.drabenex.kingdoms.ui.tutorial;

import android.content.Context;

/**
 * Singleton: one tutorial state for the whole app, on the application context.
 */
public final class TutorialManager_ extends TutorialManager {

    private static TutorialManager_ instance_;
    private Context context_;

    private TutorialManager_(Context context) {
        context_ = context;
    }

    public static TutorialManager_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new TutorialManager_(context.getApplicationContext());
            instance_.init_();
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }
}
