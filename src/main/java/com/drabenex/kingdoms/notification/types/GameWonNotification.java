/*
 * Gives the text of a won-game notification, formatted with the opponent's user name. The rest
 * comes from the ended-game base class.
 */
package com.drabenex.kingdoms.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.kingdoms.R;

public class GameWonNotification extends BaseGameEndedNotificationType {

    public GameWonNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.chat_win_01, userName));
    }
}
