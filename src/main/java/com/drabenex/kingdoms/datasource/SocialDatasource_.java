/*
 * Holds one process-wide SocialDatasource, created on the first getInstance_ call from the
 * application context. Its collaborators are fetched from their own getInstance_ singletons before
 * afterInject runs.
 */
package com.drabenex.kingdoms.datasource;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SocialDatasource_
    extends SocialDatasource
{

    private static SocialDatasource_ instance;
    private Context context;

    private SocialDatasource_(Context context) {
        this.context = context;
    }

    private void injectFields() {
        appUtils = AppUtils_.getInstance_(context);
        requestLogger = RequestLogger_.getInstance_(context);
        loginDataSource = LoginDataSource_.getInstance_(context);
        credentialsManager = CredentialsManager_.getInstance_(context);
        urlManager = URLManager_.getInstance_(context);
        followedChannelsRepository = FollowedChannelsRepository_.getInstance_(context);
        // The local context shadows the field and is also stored in appContext before the client
        // is built from it.
        Context context = appContext = this.context;
        canalesClient = new CanalesClient_(context);
        // This runs last, so every field set above is available to afterInject.
        afterInject();
    }

    public static SocialDatasource_ getInstance_(Context context) {
        if (instance == null) {
            // The view-change notifier is cleared while the instance is built and injected, then
            // the previous notifier is restored.
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new SocialDatasource_(context.getApplicationContext());
            instance.injectFields();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }
}
