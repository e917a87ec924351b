/*
 * Stand-in for the legacy GCM client library's GCMBaseIntentService (gcm.jar, not served by any
 * registry), with the members the project's service overrides: onError for errors, onRegistered
 * for a registration, onUnregistered for an unregistration, onMessage for a message. No GCM
 * server exists here: the service handles the intents it is sent, as the real one handles those
 * of the GCM broadcast receiver.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService() {
        super("GCMIntentService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            String error = intent.getStringExtra("error");
            String registrationId = intent.getStringExtra("registration_id");
            String unregistered = intent.getStringExtra("unregistered");
            if (error != null) {
                onError(context, error);
            } else if (unregistered != null) {
                onUnregistered(context, unregistered);
            } else if (registrationId != null) {
                onRegistered(context, registrationId);
            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            onMessage(context, intent);
        }
    }

    protected abstract void onError(Context context, String errorId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected String[] getSenderIds(Context context) {
        throw new IllegalStateException("sender id not set");
    }
}
