/*
 * Builds the strategy map through getInstance_, which makes a new map on each call and keeps the
 * given context.
 */
package com.drabenex.kingdoms.domain.interactors;

import android.content.Context;

public final class RequestPurchaseStrategyMap_ extends RequestPurchaseStrategyMap {

    private Context context_;

    private RequestPurchaseStrategyMap_(Context context) {
        context_ = context;
    }

    public static RequestPurchaseStrategyMap_ getInstance_(Context context) {
        return new RequestPurchaseStrategyMap_(context);
    }
}
