package com.drabenex.kingdoms.notification;

import android.content.Context;
import android.os.Bundle;

import com.drabenex.gamescommon.notification.NotificationReceiver;
import com.drabenex.gamescommon.notification.type.BaseNotificationType;

/**
 * The game's notification receiver: its kinds are the NotificationType ones.
 */
public class KingdomsNotificationReceiver extends NotificationReceiver {

    @Override
    protected BaseNotificationType createNotificationType(Context context, Bundle extras) {
        return NotificationType.createNotification(context, extras);
    }
}
