/*
 * Provides one shared GameDataSource per process, built lazily from the application context.
 * Dependencies are assigned in a fixed order, and afterInject runs last, because it needs the
 * repository, the game status manager and the client created just before it. The notifier is set
 * to null while the instance is built and restored afterwards, in the same way as the other shared
 * instances here.
 */
package com.drabenex.kingdoms.datasource;

import android.content.Context;

import com.drabenex.gamescommon.config.CommonAppData_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameDataSource_ extends GameDataSource {
    private Context rootContext;
    private static GameDataSource_ instance;

    private GameDataSource_(Context context) {
        rootContext = context;
    }

    private void injectDependencies() {
        appUtils = AppUtils_.getInstance_(rootContext);
        requestLogger = RequestLogger_.getInstance_(rootContext);
        loginDataSource = LoginDataSource_.getInstance_(rootContext);
        credentialsManager = CredentialsManager_.getInstance_(rootContext);
        urlManager = URLManager_.getInstance_(rootContext);
        dashboardRepository = DashboardRepository_.getInstance_(rootContext);
        gameStatusManager = GameStatusManager_.getInstance_(rootContext);
        commonAppData = CommonAppData_.getInstance_(rootContext);
        appContext = rootContext;
        context = rootContext;
        // Created before afterInject, which gives it a rest template.
        canalesClient = new CanalesClient_(rootContext);
        afterInject();
    }

    public static GameDataSource_ getInstance_(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new GameDataSource_(context.getApplicationContext());
            instance.injectDependencies();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }
}
