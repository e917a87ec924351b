package com.drabenex.kingdoms.notification.server;

import com.drabenex.gamescommon.notification.core.RegisterUserNotificationToken;
import com.drabenex.gamescommon.notification.core.StoreNotificationToken;

import io.reactivex.Completable;

/**
 * Sends a new push token to the game server and, once the server has it, keeps it locally, so
 * GenerateNotificationToken does not ask for another one.
 */
public class RegisterTokenOnServer {

    private RegisterUserNotificationToken registerUserNotificationToken;
    private StoreNotificationToken storeNotificationToken;

    public RegisterTokenOnServer(RegisterUserNotificationToken registerUserNotificationToken,
                                 StoreNotificationToken storeNotificationToken) {
        this.registerUserNotificationToken = registerUserNotificationToken;
        this.storeNotificationToken = storeNotificationToken;
    }

    public Completable execute(String token) {
        return registerUserNotificationToken.execute(token)
                .andThen(storeNotificationToken.execute(token));
    }
}
