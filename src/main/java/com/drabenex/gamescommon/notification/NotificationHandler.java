package com.drabenex.gamescommon.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands a push that arrived (GCM, ADM) to the app as the DISPLAY_MESSAGE broadcast that the
 * NotificationReceiver and the local alarms use.
 */
public class NotificationHandler {

    public static void handleNotification(Context context, Bundle extras) {
        if (extras == null) {
            return;
        }
        Intent intent = new Intent(NotificationMessengerHelper.DISPLAY_MESSAGE_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        context.sendBroadcast(intent, null);
    }
}
