/*
 * Builds the single LoginDataSource the app uses and fills its dependencies. getInstance_ creates
 * it on first call from the application context, so an activity passed in is never kept. init_
 * takes each collaborator from its own singleton and creates the three REST clients. It calls
 * afterInject last, once everything that method reads is set. The view notifier is set to null
 * while the instance is built and restored afterwards.
 */
package com.drabenex.gamescommon.login.datasource;

import android.content.Context;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.datasource.NotificationDataSource_;
import com.drabenex.gamescommon.login.datasource.client.HttpsCookieLoginClient_;
import com.drabenex.gamescommon.login.datasource.client.HttpsLoginClient_;
import com.drabenex.gamescommon.login.datasource.client.LoginClient_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginDataSource_
        extends LoginDataSource {

    private Context appContext;
    private static LoginDataSource_ instance_;

    private LoginDataSource_(Context context) {
        this.appContext = context;
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static LoginDataSource_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier contextAwareTmp = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new LoginDataSource_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(contextAwareTmp);
        }
        return instance_;
    }

    private void init_() {
        appUtils = AppUtils_.getInstance_(appContext);
        requestLogger = RequestLogger_.getInstance_(appContext);
        credentialsManager = CredentialsManager_.getInstance_(appContext);
        facebookManager = FacebookManager_.getInstance_(appContext);
        urlManager = URLManager_.getInstance_(appContext);
        preferences = DrabenexGamesPreferences_.getInstance_(appContext);
        notificationDataSource = NotificationDataSource_.getInstance_(appContext);
        analyticsLogger = AnalyticsLogger_.getInstance_(appContext);
        context = appContext;
        httpsLoginClient = new HttpsLoginClient_(context);
        loginClient = new LoginClient_(appContext);
        httpsCookieLoginClient = new HttpsCookieLoginClient_(appContext);
        // afterInject needs the clients and context set above, so it must stay last.
        afterInject();
    }

}
