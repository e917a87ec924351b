/*
 * Creates the ads repository with its context set; each getInstance_ call returns a new object
 * holding the application context.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

public final class AdsLocalRepository_ extends AdsLocalRepository {

    private AdsLocalRepository_(Context context) {
        context_ = context;
    }

    public static AdsLocalRepository_ getInstance_(Context context) {
        return new AdsLocalRepository_(context.getApplicationContext());
    }
}
