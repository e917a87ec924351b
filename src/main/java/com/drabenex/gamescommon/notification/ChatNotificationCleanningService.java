package com.drabenex.gamescommon.notification;

import android.app.IntentService;
import android.content.Intent;

import com.drabenex.gamescommon.datasource.NotificationDataSource;

/**
 * The "read" action of a chat notification: drops the chat notifications it stands for.
 */
@Deprecated
public class ChatNotificationCleanningService extends IntentService {

    protected NotificationDataSource dataSource;

    public ChatNotificationCleanningService() {
        super("ChatNotificationCleanningService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.hasExtra("notiId")) {
            dataSource.removeNotificationsFor(intent.getIntExtra("notiId", 0));
        }
    }
}
