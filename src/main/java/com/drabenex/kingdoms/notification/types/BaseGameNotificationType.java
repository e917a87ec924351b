/*
 * Reads the game id, opponent id and name, and the channel name from the push in its constructor;
 * the other methods use those fields. A tap opens the dashboard on the game for any status but
 * STACKED_MULTI_INFO, and on the games list for that one. The game fields also go into the
 * notification cache record. getSummary turns the stack counts into the summary line.
 */
package com.drabenex.kingdoms.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.database.entity.NotificationsCache;
import com.drabenex.gamescommon.notification.NotificationReceiver;
import com.drabenex.gamescommon.notification.type.BaseNotificationType;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.notification.NotificationType;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity;

/**
 * A push about one game against another user ("data.GID", "data.OPP", "data.U", and the channel
 * name "data.CN" when the game is in one channel). Game notifications stack; a tap opens the
 * dashboard on that game, or on the list when several games are stacked.
 */
public abstract class BaseGameNotificationType extends BaseNotificationType {

    protected long gameId;
    protected long userId;
    protected String userName;
    protected String channelName;

    public BaseGameNotificationType(Context context, Bundle bundle) {
        super(context, bundle);
        this.gameId = getLong(bundle, "data.GID");
        this.userId = getLong(bundle, "data.U");
        this.userName = decode(getRawString(bundle, "data.OPP"));
        this.channelName = decode(getRawString(bundle, "data.CN"));
    }

    @Override
    public void addActions(NotificationCompat.Builder notificationBuilder,
                           NotificationReceiver.NotificationStatus status) {
        // With several games stacked there is no single gameId to open, so the tap leads to the
        // games list.
        if (status == NotificationReceiver.NotificationStatus.STACKED_MULTI_INFO) {
            notificationBuilder.setContentIntent(getDefaultAction());
        } else {
            Intent intent = DashboardTabsActivity.getIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("type", type);
            intent.putExtra("gameId", gameId);
            intent.putExtra("NOTIFICATION_ID", getNotificationId());
            // The request code comes from the clock, so this PendingIntent is not matched with one
            // for another game that differs only in its gameId extra.
            notificationBuilder.setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                    PendingIntent.FLAG_ONE_SHOT));
        }
    }

    /**
     * Opens the dashboard on the games list.
     */
    public PendingIntent getDefaultAction() {
        Intent intent = DashboardTabsActivity.getIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("NOTIFICATION_ID", getNotificationId());
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);
    }

    @Override
    public NotificationsCache createNotificationCache() {
        // Adds the game, opponent id and opponent name to the base cache record. The setters
        // return the record, so they chain.
        return super.createNotificationCache().setGameId(gameId).setUserId(userId).setUsername(userName);
    }

    @Override
    public int getNotificationId() {
        return NotificationType.NotificationId.GAME.getId();
    }

    @Override
    public SpannableString getNotificationStackedMessage() {
        // In a stack, each game's line is the same text as its single notification.
        return getNotificationMessage();
    }

    /**
     * STACKED_SAME_INFO: params[0] is the count of notifications of this game. STACKED_MULTI_INFO:
     * params[0] that count and params[1] the count of games.
     */
    @Override
    public SpannableString getSummary(NotificationReceiver.NotificationStatus status, Object... params) {
        if (status == NotificationReceiver.NotificationStatus.STACKED_MULTI_INFO) {
            // Example: five notifications over three games give params (5, 3), formatted in that
            // order. Both params must be Integer, or the cast throws ClassCastException.
            return SpannableString.valueOf(context.getString(R.string.notification_games_summary, (Integer) params[0], (Integer) params[1]));
        } else if (status == NotificationReceiver.NotificationStatus.STACKED_SAME_INFO) {
            // Example: three notifications of one game give params[0] = 3, shown with the
            // opponent's name.
            return SpannableString.valueOf(context.getString(R.string.notification_game_summary, (Integer) params[0], userName));
        }
        // Any other status gets no summary.
        return null;
    }

    @Override
    public boolean stackable() {
        return true;
    }
}
