/*
 * Builds the single shared CanalesDataSource: the first getInstance_ call creates it with the
 * application context, fills each injected field in init_ and then calls afterInject; later calls
 * return the same object. The view-change notifier is swapped out during construction and put back
 * afterwards.
 */
package com.drabenex.kingdoms.datasource;

import android.content.Context;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.kingdoms.tracking.KingdomsUserAnalytics_;
import com.drabenex.tools.api.datasource.URLManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CanalesDataSource_
    extends CanalesDataSource
{

    private static CanalesDataSource_ instance_;
    private Context context_;

    private CanalesDataSource_(Context context) {
        context_ = context;
    }

    private void init_() {
        appUtils = com.drabenex.tools.utils.AppUtils_.getInstance_(context_);
        requestLogger = com.drabenex.tools.api.datasource.RequestLogger_.getInstance_(context_);
        loginDataSource = com.drabenex.gamescommon.login.datasource.LoginDataSource_.getInstance_(context_);
        credentialsManager = com.drabenex.gamescommon.login.datasource.CredentialsManager_.getInstance_(context_);
        analytics = KingdomsUserAnalytics_.getInstance_(context_);
        urlManager = URLManager_.getInstance_(context_);
        dtoPersistanceManager = DtoPersistanceManager_.getInstance_(context_);
        followedChannelsRepository = FollowedChannelsRepository_.getInstance_(context_);
        dashboardRepository = DashboardRepository_.getInstance_(context_);
        // context and client are set before afterInject, which reads both.
        context = context_;
        client = new CanalesClient_(context_);
        afterInject();
    }

    public static CanalesDataSource_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            // Holds the application context, not the caller's, so the long-lived instance keeps no
            // shorter-lived context such as an activity.
            instance_ = new CanalesDataSource_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance_;
    }

}
