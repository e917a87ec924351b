package com.drabenex.kingdoms.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.notification.NotificationReceiver;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.notification.services.CommonNotificationActionService;
import com.drabenex.kingdoms.notification.services.CommonNotificationActionService_;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity;

/**
 * Builds the notification for a new game invitation, with tap, accept and reject actions chosen by
 * stacking status. When several kinds of info are stacked, the inherited default action is used.
 * Otherwise a tap opens the dashboard with action 2 for this game. Accept and reject buttons are
 * added only when the notification is not stacked. The text names the inviting user, plus the
 * channel when one is known.
 */
public class GameCommonNotification extends BaseGameNotificationType {

    public GameCommonNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void addActions(NotificationCompat.Builder notificationBuilder,
                           NotificationReceiver.NotificationStatus status) {
        if (status == NotificationReceiver.NotificationStatus.STACKED_MULTI_INFO) {
            // getDefaultAction is not declared here, so it is inherited.
            notificationBuilder.setContentIntent(getDefaultAction());

        } else {
            Intent intent = DashboardTabsActivity.getIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Action 2 marks a plain tap on the game. Accept uses action 1 below.
            intent.putExtra("action", 2);
            intent.putExtra("type", type);
            intent.putExtra("gameId", gameId);
            PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);
            notificationBuilder.setContentIntent(contentIntent);

            // Accept and reject refer to one game, so they are offered only on an unstacked
            // notification.
            if (status == NotificationReceiver.NotificationStatus.NOT_STACKED) {

                Intent acceptGameIntent = DashboardTabsActivity.getIntent(context);
                acceptGameIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                acceptGameIntent.putExtra("action", 1);
                acceptGameIntent.putExtra("type", type);
                acceptGameIntent.putExtra("gameId", gameId);
                // The +1 keeps this request code apart from the content intent built in the same
                // millisecond. Both are activity PendingIntents whose intents differ only in
                // extras, so they would otherwise be matched as one.
                PendingIntent acceptGame = PendingIntent.getActivity(context, (int) System.currentTimeMillis() + 1, acceptGameIntent, PendingIntent.FLAG_ONE_SHOT);
                String acceptActionString = context.getString(R.string.accept);
                notificationBuilder.addAction(R.drawable.icono_notif_aceptar, acceptActionString, acceptGame);

                // Reject is handled by a service, so it does not bring the app to the front. The
                // service gets the game id and the notification id.
                Intent rejectGame = CommonNotificationActionService_.intent(context).get();
                rejectGame.putExtra("action", CommonNotificationActionService.ACTION_REJECT_GAME);
                rejectGame.putExtra("gameId", gameId);
                rejectGame.putExtra("notiId", getNotificationId());
                PendingIntent rejectGamePendingIntent = PendingIntent.getService(context, (int) System.currentTimeMillis(), rejectGame, 0);
                String rejectActionString = context.getString(R.string.reject);
                notificationBuilder.addAction(R.drawable.icono_notif_rechazar, rejectActionString,
                        rejectGamePendingIntent);
            }
        }
    }

    @Override
    public SpannableString getNotificationMessage() {

        // With no channel name, the multichannel wording is used with just the user name.
        if (channelName == null) {
            return SpannableString.valueOf(context.getString(R.string.notification_new_game_multichannel, userName));
        }
        return SpannableString.valueOf(context.getString(R.string.notification_new_game_channel, userName,
                channelName));
    }

}
