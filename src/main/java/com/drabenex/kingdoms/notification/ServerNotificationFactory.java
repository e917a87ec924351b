/*
 * Assembles RegisterTokenOnServer from two gamescommon use cases. One is built from the login data
 * source and registers the token; the other is built from the context and stores it.
 */
package com.drabenex.kingdoms.notification;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.notification.NotificationFactory;
import com.drabenex.kingdoms.notification.server.RegisterTokenOnServer;

/**
 * Builds the server-side push token use cases from the gamescommon NotificationFactory ones.
 */
public class ServerNotificationFactory {

    /**
     * Returns a new object on each call.
     */
    public static RegisterTokenOnServer createRegisterTokenOnServer(Context context, LoginDataSource dataSource) {
        return new RegisterTokenOnServer(NotificationFactory.createRegisterUserNotificationToken(dataSource),
                NotificationFactory.createStoreNotificationToken(context));
    }
}
