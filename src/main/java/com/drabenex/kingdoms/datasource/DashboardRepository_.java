/*
 * Provides one shared DashboardRepository per process, built lazily from the application context.
 * Its persistence manager and context are filled in before initPreferences creates the preferences
 * and the Handler. Because of that Handler, the first call must come from a thread that has a
 * Looper.
 */
package com.drabenex.kingdoms.datasource;

import android.content.Context;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardRepository_ extends DashboardRepository {
    private Context rootContext;
    private static DashboardRepository_ instance;

    private DashboardRepository_(Context context) {
        rootContext = context;
    }

    private void injectDependencies() {
        persistenceManager = DtoPersistanceManager_.getInstance_(rootContext);
        context = rootContext;
        initPreferences();
    }

    public static DashboardRepository_ getInstance_(Context context) {
        if (instance == null) {
            // The notifier is set to null while the instance is built and restored afterwards.
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new DashboardRepository_(context.getApplicationContext());
            instance.injectDependencies();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }
}
