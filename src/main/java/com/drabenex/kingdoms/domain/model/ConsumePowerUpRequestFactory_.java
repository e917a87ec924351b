/*
 * Subclass reached through getInstance_, which builds a new factory on each call and holds the
 * given context.
 */
package com.drabenex.kingdoms.domain.model;

import android.content.Context;

public final class ConsumePowerUpRequestFactory_ extends ConsumePowerUpRequestFactory {

    private Context context_;

    private ConsumePowerUpRequestFactory_(Context context) {
        context_ = context;
    }

    public static ConsumePowerUpRequestFactory_ getInstance_(Context context) {
        return new ConsumePowerUpRequestFactory_(context);
    }
}
