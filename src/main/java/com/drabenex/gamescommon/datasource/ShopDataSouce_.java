/*
 * Creates and wires the single shared ShopDataSouce instance. On the first call, getInstance_
 * builds it with the application context, and init_ assigns the helpers, context and client before
 * calling afterInject.
 */
package com.drabenex.gamescommon.datasource;

import org.androidannotations.api.view.OnViewChangedNotifier;
import android.content.Context;

import com.drabenex.gamescommon.datasource.client.ShopClient_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.utils.AppUtils_;

public final class ShopDataSouce_
    extends ShopDataSouce
{

    private Context context_;
    /**
     * Set once and reused afterwards; later getInstance_ calls ignore their context argument.
     */
    private static ShopDataSouce_ instance_;

    private ShopDataSouce_(Context context) {
        context_ = context;
    }

    private void init_() {
        appUtils = AppUtils_.getInstance_(context_);
        requestLogger = RequestLogger_.getInstance_(context_);
        loginDataSource = LoginDataSource_.getInstance_(context_);
        credentialsManager = CredentialsManager_.getInstance_(context_);
        urlManager = URLManager_.getInstance_(context_);
        appContext = context_;
        client = new ShopClient_(context_);
        // Called last because afterInject uses the client assigned just above.
        afterInject();
    }

    public static ShopDataSouce_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped for null while the instance is built and
            // restored afterwards.
            OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            // Keeps the application context, not the caller's, so the singleton does not hold the
            // caller's context.
            instance_ = new ShopDataSouce_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousState);
        }
        return instance_;
    }

}
