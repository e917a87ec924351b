/*
 * Reads a channel's id, name and level text from the push extras in its constructor, and posts
 * under the COMMUNITY id. The notification does not stack and gives no stacked message or summary.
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

/**
 * News about a channel's levels ("data.CID", "data.CN", the levels in "data.TEXT"); a tap opens
 * the channel.
 */
public abstract class BaseChannelLevelNotificationType extends BaseNotificationType {

    protected long channelId;
    protected String channelName;
    protected String levelText;

    public BaseChannelLevelNotificationType(Context context, Bundle bundle) {
        super(context, bundle);
        this.channelId = getLong(bundle, "data.CID");
        this.channelName = decode(getRawString(bundle, "data.CN"));
        this.levelText = decode(getRawString(bundle, "data.TEXT"));
    }

    @Override
    public void addActions(NotificationCompat.Builder notificationBuilder,
                           NotificationReceiver.NotificationStatus status) {
        Intent intent = ChannelProfileActivity.getIntent(context, channelId);
        // With FLAG_ACTIVITY_CLEAR_TOP, if the channel profile is already in the task, the
        // activities above it are closed and no second copy is stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time cut to an int, so it differs between notifications
        // built in different milliseconds. Otherwise the system could match PendingIntents that
        // differ only in extras as one. FLAG_ONE_SHOT lets this intent fire once.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_ONE_SHOT));
    }

    @Override
    public int getNotificationId() {
        return NotificationType.NotificationId.COMMUNITY.getId();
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
