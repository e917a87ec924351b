/*
 * Subclass reached through getInstance_, which builds a new factory on each call and holds the
 * given context.
 */
package com.drabenex.kingdoms.domain.model;

import android.content.Context;

public final class BuyPowerUpRequestFactory_ extends BuyPowerUpRequestFactory {

    private Context context_;

    private BuyPowerUpRequestFactory_(Context context) {
        context_ = context;
    }

    public static BuyPowerUpRequestFactory_ getInstance_(Context context) {
        return new BuyPowerUpRequestFactory_(context);
    }
}
