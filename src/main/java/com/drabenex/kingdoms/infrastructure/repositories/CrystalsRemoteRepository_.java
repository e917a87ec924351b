/*
 * Keeps one shared crystals repository per process. The first getInstance_ call builds it with the
 * application context and runs init_ to fetch the game data source; later calls return that same
 * object.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CrystalsRemoteRepository_ extends CrystalsRemoteRepository {
    /**
     * Only init_ reads this context, to reach the game data source.
     */
    private Context context_;

    private static CrystalsRemoteRepository_ instance_;

    private CrystalsRemoteRepository_(Context context) {
        context_ = context;
    }

    public static CrystalsRemoteRepository_ getInstance_(Context context) {
        if (instance_ == null) {
            // Swaps in a null notifier for the build and restores the previous one after.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CrystalsRemoteRepository_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        gameDataSource = GameDataSource_.getInstance_(context_);
    }
}
