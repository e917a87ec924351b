/*
 * Reports that several questions were published. Tapping goes to the dashboard rather than a
 * specific channel.
 */
package com.drabenex.kingdoms.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.kingdoms.R;

public class QuestionMultiPublishedNotification extends BaseQuestionNotificationType {


    public QuestionMultiPublishedNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    protected PendingIntent getAction() {
        return getDashboardAction();
    }

    @Override
    public SpannableString getNotificationMessage() {
        // The inherited count is the only format argument.
        return SpannableString.valueOf(context.getString(R.string.chans_publish_questions, this.count));
    }

}
