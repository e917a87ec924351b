package com.drabenex.gamescommon.login.datasource;

import android.content.Context;

import com.drabenex.gamescommon.notification.NotificationFactory;
import com.drabenex.gamescommon.notification.core.StoreNotificationToken;

/**
 * Keeps the push token that the GCM and ADM handlers are given, in the device's token store: the
 * login data source sends it with the device info of each sign-in.
 */
public class PushTokenRepository {

    private static PushTokenRepository instance;

    private final StoreNotificationToken storeNotificationToken;

    private PushTokenRepository(Context context) {
        this.storeNotificationToken = NotificationFactory.createStoreNotificationToken(context);
    }

    public static synchronized PushTokenRepository getInstance(Context context) {
        if (instance == null) {
            instance = new PushTokenRepository(context.getApplicationContext());
        }
        return instance;
    }

    public void saveToken(String token) {
        storeNotificationToken.execute(token).blockingAwait();
    }
}
