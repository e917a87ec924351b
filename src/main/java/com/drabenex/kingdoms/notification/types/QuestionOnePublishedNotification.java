/*
 * Reports questions published in one channel. Tapping opens that channel through getChannelAction.
 */
package com.drabenex.kingdoms.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.kingdoms.R;

public class QuestionOnePublishedNotification extends BaseQuestionNotificationType {


    public QuestionOnePublishedNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    protected PendingIntent getAction() {
        return getChannelAction();
    }

    @Override
    public SpannableString getNotificationMessage() {
        // Count picks the plural form. Only the channel name is passed when count is 1. Otherwise
        // the count follows as a second argument, so a count of 3 gives the plural text with the
        // channel name and 3.
        if (this.count == 1) {
            return SpannableString.valueOf(context.getResources().getQuantityString(R.plurals.chan_publish_question, this.count, channelName));
        } else {
            return SpannableString.valueOf(context.getResources().getQuantityString(R.plurals.chan_publish_question, this.count, channelName, this.count));
        }
    }

}
