/*
 * Turns each incoming push or alarm into either a handoff to a showing screen or a system
 * notification. Order matters: listeners are offered the extras first, then the subclass's type.
 * For stackable types the new entry is stored before the stored list is read, so the count
 * includes it. The entry count and the number of distinct user/game sources choose the status,
 * which picks the text. The finished builder and its status then go to a NotificationTypeCallback
 * for the type.
 */
package com.drabenex.gamescommon.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.database.entity.NotificationsCache;
import com.drabenex.gamescommon.datasource.NotificationDataSource;
import com.drabenex.gamescommon.datasource.NotificationDataSource_;
import com.drabenex.gamescommon.notification.type.BaseNotificationType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Receives each push and local alarm (action com.drabenex.DISPLAY_MESSAGE, "data.TYPE" in the
 * extras). A screen showing that attends it (NotificationListenerBinder) takes it; otherwise the
 * game's type for it builds a system notification. Stackable kinds are kept in the notifications
 * cache and shown as one notification for all of their kind.
 */
public abstract class NotificationReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "drabenex_notifications";

    /**
     * NOT_STACKED is a single or non-stackable push; STACKED_SAME_INFO is several stored entries
     * from one source; STACKED_MULTI_INFO is several from more than one source.
     */
    public enum NotificationStatus {
        NOT_STACKED, STACKED_SAME_INFO, STACKED_MULTI_INFO
    }

    public interface INotificationCallback {
        void onNotificationCreated(Context context, int bundledId, NotificationCompat.Builder builder, NotificationStatus status);
    }

    /**
     * The game's type for these extras; null for a kind it does not show.
     */
    protected abstract BaseNotificationType createNotificationType(Context context, Bundle extras);

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // A screen that attends the push ends the handling here, so no system notification is
        // built and nothing is added to the cache.
        if (NotificationListenerBinder_.getInstance_(context).broadcastNotification(extras)) {
            return;
        }
        BaseNotificationType type = createNotificationType(context, extras);
        if (type == null) {
            return;
        }

        // Non-stackable types keep the empty list, so the notification number set below is 0.
        NotificationStatus status = NotificationStatus.NOT_STACKED;
        List<NotificationsCache> shown = new ArrayList<>();
        if (type.stackable()) {
            NotificationDataSource dataSource = NotificationDataSource_.getInstance_(context);
            dataSource.addNotification(type.createNotificationCache());
            shown = dataSource.getNotificationsFor(type.getNotificationId());
            // The list already holds the new entry, so a size of 1 is just this push; for example,
            // two earlier entries plus this one give 3 and a stacked status.
            if (shown.size() > 1) {
                status = fromOneSource(shown) ? NotificationStatus.STACKED_SAME_INFO : NotificationStatus.STACKED_MULTI_INFO;
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId(context))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setAutoCancel(true);
        SpannableString text;
        if (status == NotificationStatus.NOT_STACKED) {
            text = type.getNotificationMessage();
        } else if (status == NotificationStatus.STACKED_SAME_INFO) {
            text = type.getSummary(status, shown.size());
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(type.getNotificationStackedMessage()));
        } else {
            // Here the summary also gets the source count; for example, entries keyed 5/9, 5/9 and
            // 7/9 give 3 entries from 2 sources.
            text = type.getSummary(status, shown.size(), countSources(shown));
        }
        builder.setContentText(text);
        builder.setNumber(shown.size());

        new NotificationTypeCallback(this, type).onNotificationCreated(context, type.getNotificationId(), builder, status);
    }

    private boolean fromOneSource(List<NotificationsCache> shown) {
        return countSources(shown) == 1;
    }

    /**
     * Distinct senders or games among the shown entries.
     */
    private int countSources(List<NotificationsCache> shown) {
        // Entries are keyed by user id and game id joined with a slash, so the same user in two
        // games counts as two sources.
        Set<String> sources = new HashSet<>();
        for (NotificationsCache cache : shown) {
            sources.add(cache.getUserId() + "/" + cache.getGameId());
        }
        return sources.size();
    }

    private String getChannelId(Context context) {
        // Channels exist only from Android O onward; on older versions just the id is returned.
        // The channel is created on the first call, named after the app label with default
        // importance, and later calls find it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getApplicationInfo().loadLabel(context.getPackageManager()),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return CHANNEL_ID;
    }
}
