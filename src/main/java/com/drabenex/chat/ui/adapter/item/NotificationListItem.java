/*
 * Custom list row that, when built from XML, inflates the notification row layout into itself and
 * keeps its info text, time text and avatar views, plus a green color read from resources.
 */
package com.drabenex.chat.ui.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.R;
import com.drabenex.gamescommon.view.AvatarView;

public class NotificationListItem extends RelativeLayout {

    private TextView timeText;
    private TextView infoText;
    private AvatarView avatar;

    private int color;

    public NotificationListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // With this view as the root and attachToRoot true, the inflated views become its
        // children, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.list_item_notification, this, true);

        infoText = (TextView) findViewById(R.id.notification_info);
        timeText = (TextView) findViewById(R.id.notification_time);
        avatar = (AvatarView) findViewById(R.id.user_avatar);

        color = context.getResources().getColor(R.color.green);
    }
}
