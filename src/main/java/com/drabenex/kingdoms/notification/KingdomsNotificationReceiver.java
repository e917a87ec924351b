package com.drabenex.kingdoms.notification;

import android.content.Context;
import android.os.Bundle;

import com.drabenex.gamescommon.notification.NotificationReceiver;
import com.drabenex.gamescommon.notification.type.BaseNotificationType;
import com.drabenex.kingdoms.ui.settings.notifications.NotificationSetting;
import com.drabenex.kingdoms.ui.settings.notifications.NotificationSettingsModel;

/**
 * The game's notification receiver: its kinds are the NotificationType ones, less those the user
 * switched off in the notification settings.
 */
public class KingdomsNotificationReceiver extends NotificationReceiver {

    @Override
    protected BaseNotificationType createNotificationType(Context context, Bundle extras) {
        NotificationSetting setting = NotificationSetting.getByNotificationType(extras.getString("data.TYPE", ""));
        if (!new NotificationSettingsModel(context.getSharedPreferences("notifications_settings", Context.MODE_PRIVATE)).getPreference(setting)) {
            return null;
        }
        return NotificationType.createNotification(context, extras);
    }
}
