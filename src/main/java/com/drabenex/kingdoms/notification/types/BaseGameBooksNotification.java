/*
 * Adds no data of its own to the base type. A tap opens the dashboard with the books flag set, and
 * the notification is posted alone under the USER id.
 */
package com.drabenex.kingdoms.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.notification.NotificationReceiver;
import com.drabenex.gamescommon.notification.type.BaseNotificationType;
import com.drabenex.kingdoms.notification.NotificationType;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity;

/**
 * A local reminder about the user's books; a tap opens the dashboard on the books.
 */
public abstract class BaseGameBooksNotification extends BaseNotificationType {

    public BaseGameBooksNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void addActions(NotificationCompat.Builder notificationBuilder,
                           NotificationReceiver.NotificationStatus status) {
        Intent intent = DashboardTabsActivity.getIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The dashboard gets the push kind, the books flag and the group id, which for USER is 4.
        intent.putExtra("type", type);
        intent.putExtra("go_to_books", true);
        intent.putExtra("NOTIFICATION_ID", getNotificationId());
        // A clock-based request code keeps this PendingIntent from being matched with an earlier
        // one that differs only in extras. FLAG_ONE_SHOT lets it fire once.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_ONE_SHOT));
    }

    @Override
    public int getNotificationId() {
        return NotificationType.NotificationId.USER.getId();
    }

    @Override
    public SpannableString getNotificationStackedMessage() {
        return null;
    }

    @Override
    public SpannableString getSummary(NotificationReceiver.NotificationStatus status, Object... params) {
        return null;
    }

    @Override
    public boolean stackable() {
        return false;
    }
}
