/*
 * Builds the single GiveLifeOnEmptyRemoteRepository_ on first call, storing the application
 * context, which later runs each request task, and wiring in the game data source.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiveLifeOnEmptyRemoteRepository_ extends GiveLifeOnEmptyRemoteRepository {
    private static GiveLifeOnEmptyRemoteRepository_ instance_;

    private GiveLifeOnEmptyRemoteRepository_(Context context) {
        context_ = context;
    }

    public static GiveLifeOnEmptyRemoteRepository_ getInstance_(Context context) {
        if (instance_ == null) {
            // Swapping in a null notifier during construction and putting the previous one back
            // keeps building this object from touching the caller's view notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GiveLifeOnEmptyRemoteRepository_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        gameDataSource = GameDataSource_.getInstance_(context_);
    }
}
