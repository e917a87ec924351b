/*
 * Receives Amazon Device Messaging callbacks and routes them. Incoming messages pass their intent
 * extras to NotificationHandler, and a new registration id is stored in PushTokenRepository and
 * then logged. Registration errors and unregistrations are only logged. The nested receiver binds
 * broadcast delivery to this handler class.
 */
package com.drabenex.gamescommon.notification.adm;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.amazon.device.messaging.ADMMessageReceiver;
import com.drabenex.gamescommon.login.datasource.PushTokenRepository;
import com.drabenex.gamescommon.notification.NotificationHandler;
import com.drabenex.utils.Logger;

public class ADMMessageHandler extends ADMMessageHandlerBase
{

    public static class MessageAlertReceiver extends ADMMessageReceiver {
        public MessageAlertReceiver() {
            // Passing this handler's class tells the ADM receiver which service should get the
            // broadcasts it takes in.
            super(ADMMessageHandler.class);
        }
    }

    public ADMMessageHandler() {
        // The base constructor needs a name, and the class name is used.
        super(ADMMessageHandler.class.getName());
    }

    protected void onMessage(final Intent intent) {
        // getExtras returns null when the intent has none, and that null is passed on unchanged.
        final Bundle extras = intent.getExtras();
        NotificationHandler.handleNotification(getApplicationContext(), extras);
    }

    protected void onRegistered(final String newRegistrationId) {
        PushTokenRepository.getInstance(getApplicationContext()).saveToken(newRegistrationId);
        Logger.info("ADMMessageHandler",newRegistrationId);
    }

    protected void onRegistrationError(final String error) {
        Logger.error("ADMMessageHandler",error);
    }

    protected void onUnregistered(final String registrationId) {
        Logger.info("ADMMessageHandler",registrationId);
    }
}
