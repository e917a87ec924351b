/*
 * Stand-in for Amazon Device Messaging's ADMMessageHandlerBase (amazon-device-messaging.jar, not
 * served by any registry): an IntentService that hands the intents ADM sends to the handler's
 * callbacks. No ADM server exists here.
 */
package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.Intent;

public abstract class ADMMessageHandlerBase extends IntentService {

    protected ADMMessageHandlerBase(String name) {
        super(name);
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if ("com.amazon.device.messaging.intent.REGISTRATION".equals(intent.getAction())) {
            String error = intent.getStringExtra("error");
            String registrationId = intent.getStringExtra("registration_id");
            String unregistered = intent.getStringExtra("unregistered");
            if (error != null) {
                onRegistrationError(error);
            } else if (unregistered != null) {
                onUnregistered(unregistered);
            } else if (registrationId != null) {
                onRegistered(registrationId);
            }
        } else {
            onMessage(intent);
        }
    }

    protected abstract void onMessage(Intent intent);

    protected abstract void onRegistered(String registrationId);

    protected abstract void onRegistrationError(String error);

    protected abstract void onUnregistered(String registrationId);
}
