/*
 * Returns a new strategy map on every getInstance_ call and holds the given context; the entries
 * come from the parent's constructor.
 */
package com.drabenex.kingdoms.ui.powerupinventory;

import android.content.Context;

public final class GameplayPowerUpViewSetterStrategyMap_ extends GameplayPowerUpViewSetterStrategyMap {

    private Context context_;

    private GameplayPowerUpViewSetterStrategyMap_(Context context) {
        context_ = context;
    }

    public static GameplayPowerUpViewSetterStrategyMap_ getInstance_(Context context) {
        return new GameplayPowerUpViewSetterStrategyMap_(context);
    }
}
