/*
 * Shows free text sent in the push bundle as a notification. Tapping opens the dashboard with only
 * the notification type.
 */
package com.drabenex.kingdoms.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.notification.NotificationReceiver;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity;

public class GameNewCustomNotification extends BaseGameEndedNotificationType {

    /**
     * Message body. It is never null after construction.
     */
    protected String text;


    public GameNewCustomNotification(Context context, Bundle bundle) {
        super(context, bundle);
        // Starts as an empty string, so a missing data.TEXT yields an empty message rather than
        // null. The value is used as given, with no decode step.
        text = "";
        if (bundle.getString("data.TEXT") != null) {
            text = bundle.getString("data.TEXT");
        }
    }

    @Override
    public void addActions(NotificationCompat.Builder notificationBuilder,
                           NotificationReceiver.NotificationStatus status) {

        Intent intent = DashboardTabsActivity.getIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", this.type);
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);
        notificationBuilder.setContentIntent(contentIntent);

    }


    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(text);
    }

}
