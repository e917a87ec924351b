package com.drabenex.kingdoms.notification.services;

import android.app.IntentService;
import android.content.Intent;

import com.drabenex.gamescommon.datasource.NotificationDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource;

/**
 * Runs the buttons of a notification that open no screen. Action 0 rejects the game of a new game
 * request ("gameId") and drops that game's notification ("notiId").
 */
public class CommonNotificationActionService extends IntentService {

    public static final int ACTION_REJECT_GAME = 0;

    protected GameDataSource gameDataSource;
    protected NotificationDataSource notificationDataSource;

    public CommonNotificationActionService() {
        super("CommonNotificationActionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getIntExtra("action", -1) != ACTION_REJECT_GAME) {
            return;
        }
        long gameId = intent.getLongExtra("gameId", 0);
        gameDataSource.rejectGame(gameId);
        gameDataSource.setUpdateDashboard();
        notificationDataSource.removeNotificationsFor(intent.getIntExtra("notiId", 0), gameId, null);
    }
}
