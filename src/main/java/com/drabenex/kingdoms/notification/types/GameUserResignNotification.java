/*
 * Gives the text telling the player that the named user resigned a game. Actions and the other
 * behaviour come from the game notification base class.
 */
package com.drabenex.kingdoms.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.kingdoms.R;

public class GameUserResignNotification extends BaseGameNotificationType {

    public GameUserResignNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.notification_user_resign, userName));
    }

}
