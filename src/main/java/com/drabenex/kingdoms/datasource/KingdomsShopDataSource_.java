/*
 * Lazily builds one shared KingdomsShopDataSource and wires its collaborators. On the first call,
 * getInstance_ creates the object with the application context, fills the inherited fields in
 * injectFields and ends with afterInject. Every later call returns that same object and ignores
 * the context passed to it.
 */
package com.drabenex.kingdoms.datasource;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KingdomsShopDataSource_ extends KingdomsShopDataSource
{
    private Context context;
    /**
     * Set on the first getInstance_ call and never cleared afterwards.
     */
    private static KingdomsShopDataSource_ instance;

    private KingdomsShopDataSource_(Context context) {
        this.context = context;
    }

    public static KingdomsShopDataSource_ getInstance_(Context context) {
        if (instance == null) {
            // The current notifier is swapped out for null while the instance is built and put
            // back right after.
            OnViewChangedNotifier contextAwareHelper = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            // Keeping the application context instead of the caller's context lets the singleton
            // outlive any activity that first asked for it.
            instance = new KingdomsShopDataSource_(context.getApplicationContext());
            instance.injectFields();
            OnViewChangedNotifier.replaceNotifier(contextAwareHelper);
        }
        return instance;
    }

    private void injectFields() {
        appUtils = AppUtils_.getInstance_(context);
        requestLogger = RequestLogger_.getInstance_(context);
        loginDataSource = LoginDataSource_.getInstance_(context);
        credentialsManager = CredentialsManager_.getInstance_(context);
        urlManager = URLManager_.getInstance_(context);
        appContext = context;
        shopClient = new ShopClient_(context);
        // Runs last because afterInject reads shopClient, which is assigned on the line above.
        afterInject();
    }
}
