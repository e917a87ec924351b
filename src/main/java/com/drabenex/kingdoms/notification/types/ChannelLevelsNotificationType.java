/*
 * Builds the notification text announcing new levels in a channel, from the channel name and level
 * text held by the channel-level base class.
 */
package com.drabenex.kingdoms.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.kingdoms.R;

public class ChannelLevelsNotificationType extends BaseChannelLevelNotificationType {


    public ChannelLevelsNotificationType(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public SpannableString getNotificationMessage() {
        // The first format argument is an empty string, so the channel name and level text fill
        // the second and third slots of the string resource.
        return SpannableString.valueOf(context.getString(R.string.chan_lang_new_levels, "",
                channelName, this.levelText));
    }

}
