package com.drabenex.gamescommon.notification;

import android.app.IntentService;
import android.content.Intent;

import com.drabenex.gamescommon.datasource.NotificationDataSource;

/**
 * Started by the "read" button of a chat message notification: the notification (its id comes
 * in "notiId") is closed and its stored entries removed.
 */
public class ChatNotificationCleanningService extends IntentService {

    protected NotificationDataSource dataSource;

    public ChatNotificationCleanningService() {
        super("ChatNotificationCleanningService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !intent.hasExtra("notiId")) {
            return;
        }
        dataSource.removeNotificationsFor(intent.getIntExtra("notiId", 0));
    }
}
