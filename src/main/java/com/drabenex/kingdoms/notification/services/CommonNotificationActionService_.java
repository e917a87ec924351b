/*
 * Subclass that fills the service's two data sources before it handles any intent. It also offers
 * an intent builder that starts this subclass.
 */
package com.drabenex.kingdoms.notification.services;

import android.content.Context;

import com.drabenex.gamescommon.datasource.NotificationDataSource_;
import com.drabenex.kingdoms.datasource.GameDataSource_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class CommonNotificationActionService_ extends CommonNotificationActionService {

    private void init_() {
        gameDataSource = GameDataSource_.getInstance_(this);
        notificationDataSource = NotificationDataSource_.getInstance_(this);
    }

    public static CommonNotificationActionService_.IntentBuilder_ intent(Context context) {
        return new CommonNotificationActionService_.IntentBuilder_(context);
    }

    @Override
    public void onCreate() {
        // init_ runs before super.onCreate(), so both data sources are set before IntentService
        // starts delivering intents to onHandleIntent.
        init_();
        super.onCreate();
    }

    public static class IntentBuilder_ extends ServiceIntentBuilder<CommonNotificationActionService_.IntentBuilder_> {
        public IntentBuilder_(Context context) {
            // The builder targets this subclass, so a service started through it gets its data
            // sources injected.
            super(context, CommonNotificationActionService_.class);
        }
    }
}
