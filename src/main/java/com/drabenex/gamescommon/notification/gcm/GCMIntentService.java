/*
 * Handles Google Cloud Messaging callbacks. Message extras go to NotificationHandler, a new
 * registration id is saved in PushTokenRepository, errors are logged at info level and
 * unregistration is ignored. The sender id comes from the application object, which must implement
 * GcmConfigProvider.
 */
package com.drabenex.gamescommon.notification.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabenex.gamescommon.login.datasource.PushTokenRepository;
import com.drabenex.gamescommon.notification.NotificationHandler;
import com.drabenex.utils.Logger;
import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService
{
    @Override
    protected void onError(final Context context, final String errorId)
    {
        Logger.info("GCMIntentService", errorId);
    }

    @Override
    protected void onMessage(final Context context, final Intent intent)
    {
        final Bundle extras = intent.getExtras();
        NotificationHandler.handleNotification(context, extras);
    }

    @Override
    protected void onRegistered(final Context context, final String regId)
    {
        PushTokenRepository.getInstance(context).saveToken(regId);
    }

    /**
     * Does nothing, so a token saved earlier stays in PushTokenRepository.
     */
    @Override
    protected void onUnregistered(final Context context, final String regId)
    {

    }

    @Override
    protected String[] getSenderIds(Context context) {
        // The cast throws ClassCastException if the Application does not implement
        // GcmConfigProvider. Exactly one sender id is supplied.
        return new String[] { ((GcmConfigProvider) getApplication()).getSenderId() };
    }
}
