package com.drabenex.gamescommon.notification.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * Receives the GCM messages and registrations and hands them to GCMIntentService, which lives
 * outside the app's package.
 */
public class GCMReceiver extends GCMBroadcastReceiver {

    @Override
    protected String getGCMIntentServiceClassName(Context context) {
        return GCMIntentService.class.getName();
    }
}
