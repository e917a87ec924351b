/*
 * Turns a notification bundle's "content" string into a broadcast for this app. The string is
 * split into key=value pairs joined by '&', and each pair becomes a string extra on a
 * DISPLAY_MESSAGE_ACTION intent.
 */
package com.drabenex.gamescommon.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class NotificationMessengerHelper {
    public static final String DISPLAY_MESSAGE_ACTION = "com.drabenex.DISPLAY_MESSAGE";
    public static final String CONTENT_KEY = "content";
    public static final String REGULAR_EXPRESSION = "&";
    public static final String INNER_REGULAR_EXPRESSION = "=";


    public static void sendIntentMessage(Context context, Bundle bundle) {
        // A bundle without "content" sends nothing.
        if (bundle.containsKey(CONTENT_KEY)) {
            String message = bundle.getString(CONTENT_KEY);
            // For "a=1&b=2" the pairs are "a=1" and "b=2", giving the extras a→"1" and b→"2".
            String[] pairs = message.split(REGULAR_EXPRESSION);

            Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
            // Setting the package keeps the broadcast inside this app.
            intent.setPackage(context.getPackageName());
            for (String pair : pairs) {
                String[] pairAsArray = pair.split(INNER_REGULAR_EXPRESSION);
                // A pair with no '=', such as "x", yields one element and is skipped; "k=v=w"
                // keeps only k→"v".
                if (pairAsArray.length < 2) {
                    continue;
                }
                intent.putExtra(pairAsArray[0], pairAsArray[1]);
            }
            context.sendBroadcast(intent, null);
        }
    }
}
