/*
 * Builds the notification-token use cases with their concrete parts. Each call makes a fresh
 * LocalTokenRepository over the given context, and token generation also gets a new
 * FcmNotificationRegister. Nothing is cached between calls. RegisterUserNotificationToken is the
 * one use case built from a LoginDataSource rather than from a context.
 */
package com.drabenex.gamescommon.notification;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.notification.core.ClearNotificationToken;
import com.drabenex.gamescommon.notification.core.GenerateNotificationToken;
import com.drabenex.gamescommon.notification.core.GetLocalNotificationToken;
import com.drabenex.gamescommon.notification.core.RegisterUserNotificationToken;
import com.drabenex.gamescommon.notification.core.StoreNotificationToken;
import com.drabenex.gamescommon.notification.core.TokenRepository;
import com.drabenex.gamescommon.notification.infrastructure.FcmNotificationRegister;
import com.drabenex.gamescommon.notification.infrastructure.LocalTokenRepository;

public class NotificationFactory {

    /**
     * The single place that picks the register implementation; GenerateNotificationToken sees only
     * the INotificationRegister interface.
     */
    private static INotificationRegister createNotificationRegister() {
        return new FcmNotificationRegister();
    }

    public static ClearNotificationToken createClearNotificationRegistration(Context context) {
        return new ClearNotificationToken(createTokenRepository(context));
    }

    public static GenerateNotificationToken createGenerateNotificationToken(Context context) {
        return new GenerateNotificationToken(createNotificationRegister(), createTokenRepository(context));
    }

    public static GetLocalNotificationToken createGetLocalNotificationToken(Context context) {
        return new GetLocalNotificationToken(createTokenRepository(context));
    }

    public static RegisterUserNotificationToken createRegisterUserNotificationToken(LoginDataSource dataSource) {
        return new RegisterUserNotificationToken(dataSource);
    }

    public static StoreNotificationToken createStoreNotificationToken(Context context) {
        return new StoreNotificationToken(createTokenRepository(context));
    }

    /**
     * Likewise the single choice of token storage for the clear, generate, get and store use
     * cases.
     */
    private static TokenRepository createTokenRepository(Context context) {
        return new LocalTokenRepository(context);
    }
}
