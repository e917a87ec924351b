/*
 * Supplies one shared UserProgressScreenNavigationRepository that is built on first request and
 * bound to the application context. Every caller that goes through getInstance_ therefore reads
 * and writes the same navigation state.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserProgressScreenNavigationRepository_ extends UserProgressScreenNavigationRepository {
    private Context context;

    private static UserProgressScreenNavigationRepository_ instance;

    private UserProgressScreenNavigationRepository_(Context context) {
        this.context = context;
    }

    /**
     * Once the instance exists, later calls ignore their context argument and return it. The
     * application context is stored rather than the caller's context, so the stored context is not
     * tied to any one screen.
     */
    public static UserProgressScreenNavigationRepository_ getInstance_(Context context) {
        if (instance == null) {
            // Swap out the current notifier while the singleton is built, then restore it
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new UserProgressScreenNavigationRepository_(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init() {

    }
}
