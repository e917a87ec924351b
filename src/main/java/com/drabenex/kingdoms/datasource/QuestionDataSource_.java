/*
 * Lazily builds one shared QuestionDataSource on the application context and fills the inherited
 * fields from other generated singletons. It then creates a CanalesClient_ and calls afterInject
 * last, so the client gets the RestTemplate only after it exists.
 */
package com.drabenex.kingdoms.datasource;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionDataSource_
    extends QuestionDataSource
{

    private static QuestionDataSource_ instance_;
    private Context appContext;

    private QuestionDataSource_(Context context) {
        appContext = context;
    }

    public static QuestionDataSource_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is set to null during construction and restored afterwards, leaving the
            // caller's one in place.
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            // The application context is kept rather than the caller's, since the static instance
            // outlives any one screen.
            instance_ = new QuestionDataSource_(context.getApplicationContext());
            instance_.injectDependencies();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance_;
    }

    private void injectDependencies() {
        appUtils = AppUtils_.getInstance_(appContext);
        requestLogger = RequestLogger_.getInstance_(appContext);
        loginDataSource = LoginDataSource_.getInstance_(appContext);
        credentialsManager = CredentialsManager_.getInstance_(appContext);
        urlManager = URLManager_.getInstance_(appContext);
        context = appContext;
        canalesClient = new CanalesClient_(context);
        afterInject();
    }

}
