/*
 * Keeps one shared challenge repository, built on the first getInstance_ call with the Canales and
 * game data sources taken from their factories with the application context. The context field the
 * challenge tasks use is not set here; callers supply it through setContext.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.GameDataSource_;

public final class DefaultChallengeInformationRepository_ extends DefaultChallengeInformationRepository {

    private static DefaultChallengeInformationRepository_ instance_;

    private DefaultChallengeInformationRepository_(Context context) {
        canalesDataSource = CanalesDataSource_.getInstance_(context);
        gameDataSource = GameDataSource_.getInstance_(context);
    }

    public static DefaultChallengeInformationRepository_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new DefaultChallengeInformationRepository_(context.getApplicationContext());
        }
        return instance_;
    }
}
