/*
 * Subclass of ChatNotificationCleanningService that fills the dataSource field with the shared
 * NotificationDataSource_ instance before the parent's onCreate runs. It also offers an intent
 * builder aimed at this class for starting the service.
 */
package com.drabenex.gamescommon.notification;

import android.content.Context;

import com.drabenex.gamescommon.datasource.NotificationDataSource_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

@Deprecated
public final class ChatNotificationCleanningService_ extends ChatNotificationCleanningService {


    private void initDataSource() {
        dataSource = NotificationDataSource_.getInstance_(this);
    }

    public static ChatNotificationCleanningService_.IntentBuilder_ intent(Context context) {
        return new ChatNotificationCleanningService_.IntentBuilder_(context);
    }

    @Override
    public void onCreate() {
        // The data source is assigned first so the parent's onCreate, and everything after it,
        // sees the field already set.
        initDataSource();
        super.onCreate();
    }


    public static class IntentBuilder_ extends ServiceIntentBuilder<ChatNotificationCleanningService_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            // Targets this subclass rather than the parent, so the injection in onCreate takes
            // place.
            super(context, com.drabenex.gamescommon.notification.ChatNotificationCleanningService_.class);
        }

    }

}
