/*
 * Lazily builds one process-wide DrabenexGamesPreferences, bound to the application context, and
 * then runs the inherited init. The context field is copied in before init is called, so init
 * already sees it.
 */
package com.drabenex.gamescommon;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrabenexGamesPreferences_ extends DrabenexGamesPreferences {
    private static DrabenexGamesPreferences_ instance_;
    private Context context_;

    private DrabenexGamesPreferences_(Context context) {
        this.context_ = context;
    }

    private void initPreferences() {
        this.context = this.context_;
        init();
    }

    public static DrabenexGamesPreferences_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped for null while the singleton is built,
            // and afterwards the caller's notifier is put back unchanged.
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used so the static instance holds no reference to a
            // shorter-lived context.
            instance_ = new DrabenexGamesPreferences_(context.getApplicationContext());
            instance_.initPreferences();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance_;
    }

}
