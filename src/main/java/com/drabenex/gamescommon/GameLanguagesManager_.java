/*
 * Lazily creates one GameLanguagesManager for the process, bound to the application context. Its
 * preferences field is wired to the shared DrabenexGamesPreferences_ singleton, so both objects
 * read and write the same store.
 */
package com.drabenex.gamescommon;

import org.androidannotations.api.view.OnViewChangedNotifier;
import android.content.Context;

public final class GameLanguagesManager_ extends GameLanguagesManager {
    private static GameLanguagesManager_ instance_;
    private Context context_;

    private GameLanguagesManager_(Context context) {
        this.context_ = context;
    }

    private void initPreferences() {
        // This must run before any getter or setter, because both of them use preferences
        // directly.
        this.preferences = DrabenexGamesPreferences_.getInstance_(this.context_);
    }

    public static GameLanguagesManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // Construction runs with no view-change notifier installed, and the previous notifier
            // is restored afterwards.
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance_ = new GameLanguagesManager_(context.getApplicationContext());
            instance_.initPreferences();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance_;
    }

}
