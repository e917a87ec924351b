/*
 * Builds the single LocalGameStatusRepository_ on first call with the application context, so
 * every caller shares one game state for the life of the process.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocalGameStatusRepository_ extends LocalGameStatusRepository {
    private Context context_;

    private static LocalGameStatusRepository_ instance_;

    private LocalGameStatusRepository_(Context context) {
        context_ = context;
    }

    public static LocalGameStatusRepository_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is set aside during construction and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new LocalGameStatusRepository_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }
}
