/*
 * Notifies the player that their lives are full and opens the dashboard when tapped. Each time an
 * instance is built, the current date is saved to shared preferences. Other code can read it
 * through the public KEY (preferences file name) and DATE (entry name) constants. The notification
 * does not stack, so the stacked text and summary are null.
 */
package com.drabenex.kingdoms.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.notification.NotificationReceiver;
import com.drabenex.gamescommon.notification.type.BaseNotificationType;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.notification.NotificationType;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity;
import com.drabenex.kingdoms.utils.TimeUtils;

import java.util.Calendar;

public class FullLivesNotificationType extends BaseNotificationType {

    public static final String KEY = "full_lives_notification_key";
    public static final String DATE = "full_lives_notification_date";

    public FullLivesNotificationType(Context context, Bundle bundle) {
        super(context, bundle);
        // KEY names the preferences file and DATE the entry inside it. The stored date is
        // overwritten on every construction.
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString(DATE, TimeUtils.formatDateToStore(Calendar.getInstance().getTime()));
        // apply writes the date in the background without blocking the constructor.
        editor.apply();
    }

    @Override
    public void addActions(NotificationCompat.Builder notificationBuilder,
                           NotificationReceiver.NotificationStatus status) {
        notificationBuilder.setContentIntent(getDashboardAction());
    }

    public PendingIntent getDashboardAction() {
        // Opens the dashboard with CLEAR_TOP and no extras, as a single-use PendingIntent with a
        // time-based request code.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                DashboardTabsActivity.getIntent(context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                PendingIntent.FLAG_ONE_SHOT);
    }

    @Override
    public int getNotificationId() {
        // Every full-lives notification uses the LIFE id, so a new one replaces the previous one.
        return NotificationType.NotificationId.LIFE.getId();
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.noti_full_lives));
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
