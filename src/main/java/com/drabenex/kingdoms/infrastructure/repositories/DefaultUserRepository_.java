/*
 * Lazily creates the single DefaultUserRepository_ and gives it the credentials manager and social
 * data source for the application context.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.datasource.SocialDatasource_;

public final class DefaultUserRepository_ extends DefaultUserRepository {

    private static DefaultUserRepository_ instance_;

    private DefaultUserRepository_() {
    }

    public static DefaultUserRepository_ getInstance_(Context context) {
        // Only the first call builds the instance; later contexts are ignored, so the users map
        // lives as long as this static field.
        if (instance_ == null) {
            instance_ = new DefaultUserRepository_();
            instance_.credentialsManager = CredentialsManager_.getInstance_(context.getApplicationContext());
            instance_.socialDatasource = SocialDatasource_.getInstance_(context.getApplicationContext());
        }
        return instance_;
    }
}
