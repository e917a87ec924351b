/*
 * On each handled intent, broadcasts a DISPLAY_MESSAGE action limited to this app's package, with
 * data.TYPE set to FULL_LIVES; the incoming intent itself is not read.
 */
package com.drabenex.kingdoms.notification.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

public class FullLivesSchedulingService extends IntentService {

    public FullLivesSchedulingService() {
        super("FullLivesSchedulingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
		Bundle bundles = new Bundle();
		bundles.putString("data.TYPE", "FULL_LIVES");

		Intent receivedIntent = new Intent("com.drabenex.DISPLAY_MESSAGE");
		receivedIntent.setPackage(getPackageName());
		receivedIntent.putExtras(bundles);
		getApplicationContext().sendBroadcast(receivedIntent, null);
    }
}
