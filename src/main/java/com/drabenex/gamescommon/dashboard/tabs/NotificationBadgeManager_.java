/*
 * Lazily creates one process-wide NotificationBadgeManager and hands it to every caller, so all
 * badge views share the same counts. It keeps the application context rather than the caller's
 * context.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationBadgeManager_ extends NotificationBadgeManager
{

    private static NotificationBadgeManager_ instance;
    private Context context;

    private NotificationBadgeManager_(Context context) {
        this.context = context;
    }

    private void initialize() {
    }

    public static NotificationBadgeManager_ getInstance_(Context context) {
        if (instance == null) {
            // The notifier is cleared while the instance is built, and the previous notifier is
            // restored afterwards.
            OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new NotificationBadgeManager_(context.getApplicationContext());
            instance.initialize();
            OnViewChangedNotifier.replaceNotifier(previousHelper);
        }
        return instance;
    }
}
