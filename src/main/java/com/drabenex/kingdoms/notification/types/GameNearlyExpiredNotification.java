/*
 * Warns that a game is about to expire. The hours left are read from the push bundle.
 */
package com.drabenex.kingdoms.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.kingdoms.R;

public class GameNearlyExpiredNotification extends BaseGameNotificationType {

    /**
     * Hours used when data.AM gives no value.
     */
    public static final int DEF_EXPIRED_HOURS = 2;
    private int expirationHours;

    public GameNearlyExpiredNotification(Context context, Bundle bundle) {
        super(context, bundle);
        // DEF_EXPIRED_HOURS is the fallback passed to getInt.
        expirationHours = getInt(bundle, "data.AM", DEF_EXPIRED_HOURS);
    }

    @Override
    public SpannableString getNotificationMessage() {
        // Two texts joined by a space: the to-expire line with the user name, then the hours line,
        // for example with 2 hours left.
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append(context.getString(R.string.notification_game_to_expire, userName));
        sBuffer.append(" ");
        sBuffer.append(context.getString(R.string.notifications_hours_until_expiration, expirationHours));
        return SpannableString.valueOf(sBuffer);
    }
}
