/*
 * Gives the text of a game-expired notification, formatted with the other user's name. Everything
 * else is inherited from the game notification base class.
 */
package com.drabenex.kingdoms.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.kingdoms.R;

public class GameExpiredNotification extends BaseGameNotificationType {

    public GameExpiredNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }


    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.notification_game_expired, userName));
    }
}
