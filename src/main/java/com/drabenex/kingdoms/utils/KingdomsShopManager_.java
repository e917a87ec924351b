/*
 * Keeps one lazily made KingdomsShopManager_ on the first caller's application context; later
 * getInstance_ calls return that instance and ignore the context they pass.
 */
package com.drabenex.kingdoms.utils;

import android.content.Context;

public final class KingdomsShopManager_ extends KingdomsShopManager {

    private static KingdomsShopManager_ instance_;

    private KingdomsShopManager_(Context context) {
        this.context = context;
    }

    public static KingdomsShopManager_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new KingdomsShopManager_(context.getApplicationContext());
        }
        return instance_;
    }
}
