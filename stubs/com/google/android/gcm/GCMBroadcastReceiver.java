/*
 * Stand-in for the legacy GCM client library's GCMBroadcastReceiver (gcm.jar, not served by any
 * registry): declared for the c2dm RECEIVE and REGISTRATION broadcasts, it hands each to the app's
 * GCM intent service, named by getGCMIntentServiceClassName (by default "<package>.GCMIntentService").
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.setClassName(context, getGCMIntentServiceClassName(context));
        context.startService(intent);
    }

    protected String getGCMIntentServiceClassName(Context context) {
        return context.getPackageName() + ".GCMIntentService";
    }
}
