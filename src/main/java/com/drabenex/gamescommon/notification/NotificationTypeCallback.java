/*
 * Finishes a notification built by NotificationReceiver. The stored notification type adds its
 * actions for the given status, then the result is posted through the system NotificationManager
 * under bundledId.
 */
package com.drabenex.gamescommon.notification;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.notification.type.BaseNotificationType;

class NotificationTypeCallback implements NotificationReceiver.INotificationCallback {
    final NotificationReceiver receiver;
    final BaseNotificationType type;

    NotificationTypeCallback(final NotificationReceiver receiver, final BaseNotificationType type) {
        this.receiver = receiver;
        this.type = type;
    }

    @Override
    public void onNotificationCreated(Context context, int bundledId, NotificationCompat.Builder builder, NotificationReceiver.NotificationStatus status) {
        type.addActions(builder, status);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same bundledId replaces the earlier notification with that id
        // instead of adding a new one.
        notificationManager.notify(bundledId, builder.build());
    }
}
