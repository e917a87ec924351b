package com.drabenex.gamescommon.login.datasource;

import android.content.Context;

import com.drabenex.gamescommon.notification.NotificationFactory;
import com.drabenex.gamescommon.notification.core.RegisterUserNotificationToken;
import com.drabenex.gamescommon.notification.core.StoreNotificationToken;

/**
 * Keeps the push token that the GCM and ADM handlers are given, in the device's token store, and
 * sends it to the game server at once when a user is signed in (the login data source also sends it
 * with the device info of each sign-in).
 */
public class PushTokenRepository {

    private final StoreNotificationToken storeNotificationToken;
    private final RegisterUserNotificationToken registerUserNotificationToken;

    private PushTokenRepository(Context context) {
        this.storeNotificationToken = NotificationFactory.createStoreNotificationToken(context);
        this.registerUserNotificationToken = NotificationFactory.createRegisterUserNotificationToken(LoginDataSource_.getInstance_(context));
    }

    public static PushTokenRepository getInstance(Context context) {
        return new PushTokenRepository(context.getApplicationContext());
    }

    public void saveToken(String token) {
        // A server that can't be reached now gets the token with the next sign-in's device info.
        registerUserNotificationToken.execute(token).onErrorComplete()
                .andThen(storeNotificationToken.execute(token)).blockingAwait();
    }
}
