/*
 * Builds the single ProductsRemoteRepository_ on first call, storing the application context for
 * its tasks and wiring in the shop data source and shop manager for that context.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.datasource.KingdomsShopDataSource_;
import com.drabenex.kingdoms.utils.KingdomsShopManager_;

public final class ProductsRemoteRepository_ extends ProductsRemoteRepository {

    private static ProductsRemoteRepository_ instance_;

    private ProductsRemoteRepository_(Context context) {
        context_ = context;
    }

    public static ProductsRemoteRepository_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new ProductsRemoteRepository_(context.getApplicationContext());
            // Later calls skip this, so the product cache lives as long as the instance.
            instance_.init_();
        }
        return instance_;
    }

    private void init_() {
        shopDataSource = KingdomsShopDataSource_.getInstance_(context_);
        shopManager = KingdomsShopManager_.getInstance_(context_);
    }
}
