/*
 * Creates a new configuration repository on each call. The constructor stores the application
 * context, then takes the dashboard repository, shop data source and shop manager from their own
 * getInstance_ factories, so the object is fully wired before getInstance_ returns.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.datasource.DashboardRepository_;
import com.drabenex.kingdoms.datasource.KingdomsShopDataSource_;
import com.drabenex.kingdoms.utils.KingdomsShopManager_;

public final class ConfigurationDefaultRepository_ extends ConfigurationDefaultRepository {

    private ConfigurationDefaultRepository_(Context context) {
        context_ = context;
        dashboardRepository = DashboardRepository_.getInstance_(context);
        shopDataSource = KingdomsShopDataSource_.getInstance_(context);
        shopManager = KingdomsShopManager_.getInstance_(context);
    }

    public static ConfigurationDefaultRepository_ getInstance_(Context context) {
        return new ConfigurationDefaultRepository_(context.getApplicationContext());
    }
}
