/*
 * Subclass reached through getInstance_, which builds a new factory on each call and holds the
 * given context.
 */
package com.drabenex.kingdoms.domain.model;

import android.content.Context;

public final class ConsumablePowerUpFactory_ extends ConsumablePowerUpFactory {

    private Context context_;

    private ConsumablePowerUpFactory_(Context context) {
        context_ = context;
    }

    public static ConsumablePowerUpFactory_ getInstance_(Context context) {
        return new ConsumablePowerUpFactory_(context);
    }
}
