/*
 * Hands out one DefaultPowerUpRepository_ per application context, built with that context and the
 * power-ups data source. The stored context is compared by identity with the caller's application
 * context, and any other context replaces the instance.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.datasource.PowerUpsDataSource_;

public final class DefaultPowerUpRepository_ extends DefaultPowerUpRepository {

    private static DefaultPowerUpRepository_ instance_;

    private DefaultPowerUpRepository_(Context context) {
        context_ = context;
    }

    public static DefaultPowerUpRepository_ getInstance_(Context context) {
        // One inventory an application (a new one, as each test under Robolectric, starts empty).
        if (instance_ == null || instance_.context_ != context.getApplicationContext()) {
            instance_ = new DefaultPowerUpRepository_(context.getApplicationContext());
            // Set after construction because the data source is looked up with the context the
            // constructor stored.
            instance_.powerUpsDataSource = PowerUpsDataSource_.getInstance_(instance_.context_);
        }
        return instance_;
    }
}
