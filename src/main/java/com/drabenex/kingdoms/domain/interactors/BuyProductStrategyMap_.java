/*
 * Extends the strategy map with a factory and a rebind method that store an Android context and
 * call an empty initialize hook. All mappings come from the parent constructor.
 */
package com.drabenex.kingdoms.domain.interactors;

import android.content.Context;

public final class BuyProductStrategyMap_
    extends BuyProductStrategyMap
{

    private Context context;

    private BuyProductStrategyMap_(Context context) {
        this.context = context;
        initialize();
    }

    public final static BuyProductStrategyMap_ getInstance_(Context context) {
        return new BuyProductStrategyMap_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        initialize();
    }

    private void initialize() {
    }

}
