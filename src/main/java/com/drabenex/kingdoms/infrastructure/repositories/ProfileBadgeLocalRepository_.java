/*
 * Builds a ProfileBadgeLocalRepository on the application context with the channels data source;
 * each getInstance_ call returns a new object.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.datasource.CanalesDataSource_;

public final class ProfileBadgeLocalRepository_ extends ProfileBadgeLocalRepository {

    private ProfileBadgeLocalRepository_(Context context) {
        context_ = context;
        canalesDataSource = CanalesDataSource_.getInstance_(context);
    }

    public static ProfileBadgeLocalRepository_ getInstance_(Context context) {
        // Passing the application context keeps the repository from holding on to a caller's
        // activity.
        return new ProfileBadgeLocalRepository_(context.getApplicationContext());
    }
}
