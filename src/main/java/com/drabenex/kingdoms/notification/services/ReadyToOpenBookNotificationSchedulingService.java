/*
 * Builds the same app-internal DISPLAY_MESSAGE broadcast for the ready-to-open book type. It
 * writes no stored flag.
 */
package com.drabenex.kingdoms.notification.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ReadyToOpenBookNotificationSchedulingService extends IntentService {

    public ReadyToOpenBookNotificationSchedulingService() {
        super("ReadyToOpenBookNotificationSchedulingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString("data.TYPE", "TYPE_READY_TO_OPEN_BOOK");
        bundle.putBoolean("go_to_books", true);
        Intent bIntent = new Intent("com.drabenex.DISPLAY_MESSAGE");
        // Keeps the broadcast inside this app's own package.
        bIntent.setPackage(getPackageName());
        bIntent.putExtras(bundle);

        Context context = getApplicationContext();
        context.sendBroadcast(bIntent, null);
    }

}
