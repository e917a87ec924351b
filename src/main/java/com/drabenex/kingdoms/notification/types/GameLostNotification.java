/*
 * Gives the text of a lost-game notification, formatted with the opponent's user name. All other
 * behaviour comes from the ended-game base class.
 */
package com.drabenex.kingdoms.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.kingdoms.R;

public class GameLostNotification extends BaseGameEndedNotificationType {

    public GameLostNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.chat_lose_01, userName));
    }
}
