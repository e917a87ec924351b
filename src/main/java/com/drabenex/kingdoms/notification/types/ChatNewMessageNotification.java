/*
 * Turns a pushed chat message into a stackable notification. The constructor reads the game,
 * sender and message fields from the push bundle. Those fields then feed four things: the tap
 * target, a mark-as-read action, the cached record and the visible text. Every instance returns
 * the same CHAT notification id, so chat messages share one notification slot. The receiver's
 * stacking status decides which content intent is used and how the summary line is worded.
 */
package com.drabenex.kingdoms.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.database.entity.NotificationsCache;
import com.drabenex.gamescommon.notification.ChatNotificationCleanningService_;
import com.drabenex.gamescommon.notification.NotificationReceiver;
import com.drabenex.gamescommon.notification.type.BaseNotificationType;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.notification.NotificationType;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity;

public class ChatNewMessageNotification extends BaseNotificationType {

    /**
     * Game the message belongs to; it is passed on to the chat screen as the gameId extra.
     */
    protected long gameId;

    protected String opponentName;

    /**
     * Sender's user id. It goes into the cache, the chat intent and getSenderId.
     */
    protected long userId;

    protected String messageId;

    protected String messageText;


    /**
     * Opponent name and message id go through getRawString before decode. The message text is read
     * with bundle.getString and then decoded.
     */
    public ChatNewMessageNotification(Context context, Bundle bundle) {
        super(context, bundle);
        this.gameId = getLong(bundle, "data.GID");
        this.opponentName = decode(getRawString(bundle, "data.OPP"));
        this.userId = getLong(bundle, "data.U");
        this.messageId = decode(getRawString(bundle, "data.MID"));
        this.messageText = decode(bundle.getString("data.M"));
    }

    @Override
    public void addActions(NotificationCompat.Builder notificationBuilder,
                           NotificationReceiver.NotificationStatus status) {

        // When messages from several conversations are stacked, one chat cannot be chosen, so the
        // tap opens the chat list instead of a specific chat.
        if (status == NotificationReceiver.NotificationStatus.STACKED_MULTI_INFO) {
            notificationBuilder.setContentIntent(getDefaultAction());
        } else {
            notificationBuilder.setContentIntent(getSpecificAction());
        }

        // The mark-as-read service gets the shared chat notification id, so it can act on the
        // whole stacked chat notification.
        Intent markMessageAsRead = ChatNotificationCleanningService_.intent(context).get();
        markMessageAsRead.putExtra("notiId", getNotificationId());
        // The current time cast to int is the request code. It gives each build its own code, so a
        // new PendingIntent is not matched with an earlier one that differs only in extras.
        PendingIntent readChat = PendingIntent.getService(context, (int) System.currentTimeMillis(), markMessageAsRead,
                0);
        String readChatString = context.getString(R.string.message_read);
        notificationBuilder.addAction(R.drawable.icono_notif_leido, readChatString, readChat);
    }

    @Override
    public NotificationsCache createNotificationCache() {
        // The base cache record is extended with the sender id, opponent name and message id.
        NotificationsCache cache = super.createNotificationCache();
        cache.setUserId(userId)
                .setUsername(opponentName)
                .setMessageId(messageId);
        return cache;
    }

    public PendingIntent getDefaultAction() {
        Intent intent = DashboardTabsActivity.getIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // go_to_chat_list tells the dashboard to open the list of chats rather than one
        // conversation.
        intent.putExtra("go_to_chat_list", true);
        intent.putExtra("NOTIFICATION_ID", getNotificationId());
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_ONE_SHOT);
    }

    @Override
    public int getNotificationId() {
        // The id is fixed for every chat message, so new ones update or stack into the same
        // notification rather than adding a separate one.
        return NotificationType.NotificationId.CHAT.getId();
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(messageText);
    }

    @Override
    public SpannableString getNotificationStackedMessage() {
        return SpannableString.valueOf(context
                .getString(R.string.notification_new_message, opponentName, messageText));
    }

    public long getSenderId() {
        return userId;
    }

    public PendingIntent getSpecificAction() {
        Intent intent = DashboardTabsActivity.getIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // type, friendId, profileUserId and sourceFriendId are not declared here, so they are
        // inherited. They are passed so the dashboard can open this sender's chat.
        intent.putExtra("type", type);
        intent.putExtra("gameId", gameId);
        intent.putExtra("data.U", userId);
        intent.putExtra("data.OPP", opponentName);
        intent.putExtra("data.FID", friendId);
        intent.putExtra("data.PFU", profileUserId);
        intent.putExtra("data.SFP", sourceFriendId);
        intent.putExtra("go_to_chat", true);
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_ONE_SHOT);
    }

    @Override
    public SpannableString getSummary(NotificationReceiver.NotificationStatus status, Object... params) {
        // For multi-conversation stacks, params[0] and params[1] must be Integers, used as the two
        // numbers in the text.
        if (status == NotificationReceiver.NotificationStatus.STACKED_MULTI_INFO) {
            return SpannableString.valueOf(context.getString(R.string.new_messages_conversations, (Integer) params[0],
                    (Integer) params[1]));
        } else if (status == NotificationReceiver.NotificationStatus.STACKED_SAME_INFO) {
            // For one conversation, params[0] picks the plural form. The whole params array is
            // passed as format arguments, so for example params {3} yields the plural text for 3.
            Integer amount = (Integer) params[0];
            return SpannableString.valueOf(context.getResources().getQuantityString(R.plurals.new_messages, amount,
                    params));
        } else {
            // Any other status has no summary.
            return null;
        }
    }

    @Override
    public boolean stackable() {
        return true;
    }

}
