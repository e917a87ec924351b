/*
 * Contact row that inflates its layout into itself when constructed, finds the avatar, name and
 * last-time views, and reads two colors and two strings from resources. Its only constructor takes
 * an AttributeSet, the form layout inflaters call.
 */
package com.drabenex.chat.ui.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.R;
import com.drabenex.gamescommon.view.AvatarView;

public class ContactListItem extends RelativeLayout {

    private AvatarView avatar;
    private TextView nameView;
    private TextView lastTimeView;

    private int onlineColor;
    private int grayColor;

    private String onlineText;
    private String lastUpdatedText;

    public ContactListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // With attachToRoot true the inflated views become children of this RelativeLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.list_item_contact, this, true);
        avatar = (AvatarView) findViewById(R.id.user_avatar);
        nameView = (TextView) findViewById(R.id.nombreContacto);
        lastTimeView = (TextView) findViewById(R.id.last_time);

        onlineColor = context.getResources().getColor(R.color.green);
        grayColor = context.getResources().getColor(R.color.grayDark);

        onlineText = context.getString(R.string.online);
        lastUpdatedText = context.getString(R.string.last_updated);
    }
}
