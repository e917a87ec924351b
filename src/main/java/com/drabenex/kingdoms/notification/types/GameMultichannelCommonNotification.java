/*
 * Game invitation notification that always uses the multichannel wording, even when a channel name
 * is set. Its tap, accept and reject actions come from GameCommonNotification.
 */
package com.drabenex.kingdoms.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.kingdoms.R;

public class GameMultichannelCommonNotification extends GameCommonNotification {

    public GameMultichannelCommonNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.notification_new_game_multichannel, userName));
    }

}
