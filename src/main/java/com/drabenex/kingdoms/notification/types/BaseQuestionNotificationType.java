/*
 * Reads the question count, channel id and channel name from the push. Subclasses choose the tap
 * action through getAction, typically one of the two ready-made PendingIntents. These
 * notifications go under the USER id, do not stack, and have no stacked message or summary.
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
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity;

/**
 * News about the questions the user suggested: how many ("data.AM") were published, rejected or
 * reviewed, in one channel ("data.CID", "data.CN") or in several. A tap runs the kind's action:
 * that channel's profile, or the dashboard.
 */
public abstract class BaseQuestionNotificationType extends BaseNotificationType {

    protected int count;
    protected long channelId;
    protected String channelName;

    public BaseQuestionNotificationType(Context context, Bundle bundle) {
        super(context, bundle);
        this.count = getInt(bundle, "data.AM", 1);
        this.channelId = getLong(bundle, "data.CID");
        this.channelName = decode(getRawString(bundle, "data.CN"));
    }

    /**
     * Return getDashboardAction() or getChannelAction() here, or any other PendingIntent.
     */
    protected abstract PendingIntent getAction();

    @Override
    public void addActions(NotificationCompat.Builder notificationBuilder,
                           NotificationReceiver.NotificationStatus status) {
        // Whatever getAction returns becomes the tap action; it is called once per addActions
        // call.
        notificationBuilder.setContentIntent(getAction());
    }

    protected PendingIntent getDashboardAction() {
        Intent intent = DashboardTabsActivity.getIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("NOTIFICATION_ID", getNotificationId());
        // The clock-based request code keeps this PendingIntent apart from earlier ones that
        // differ only in extras. FLAG_ONE_SHOT lets it fire once.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);
    }

    protected PendingIntent getChannelAction() {
        Intent intent = ChannelProfileActivity.getIntent(context, channelId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Unlike the dashboard action, this one carries no type or notification id, only what
        // ChannelProfileActivity puts in for the channel id.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);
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
