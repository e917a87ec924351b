/*
 * Turns each alarm-started intent into an app-internal DISPLAY_MESSAGE broadcast that marks the
 * notification as the pending-books type and asks to open books. It then writes false to a stored
 * flag.
 */
package com.drabenex.kingdoms.notification.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class PendingBooksToUnlockNotificationSchedulingService extends IntentService {

    public PendingBooksToUnlockNotificationSchedulingService() {
        super("PendingBooksToUnlockNotificationSchedulingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = new Bundle();
        // Receivers of the display-message broadcast read the type and go_to_books extras.
        bundle.putString("data.TYPE", "TYPE_PENDING_BOOKS_TO_UNLOCK");
        bundle.putBoolean("go_to_books", true);
        Intent bIntent = new Intent("com.drabenex.DISPLAY_MESSAGE");
        // Limits delivery to receivers inside this app's package.
        bIntent.setPackage(getPackageName());
        bIntent.putExtras(bundle);

        Context context = getApplicationContext();
        // A null permission means receivers need no permission to get it.
        context.sendBroadcast(bIntent, null);
        // The flag is cleared only after the broadcast has been sent.
        clearPendingFlag(context);
    }

    private void clearPendingFlag(Context context) {
        // The preferences file and the key share the same name.
        SharedPreferences preference = context.getSharedPreferences("SEND_PENDING_BOOKS_TO_UNLOCK_NOTIFICATION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("SEND_PENDING_BOOKS_TO_UNLOCK_NOTIFICATION", Boolean.FALSE);
        // apply() writes in the background without blocking this worker thread.
        editor.apply();
    }

}
