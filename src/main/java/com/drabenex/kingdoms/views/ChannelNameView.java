package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;

/**
 * A channel's name with its marks: a certified channel shows the certified icon after the name,
 * a community channel the community icon.
 */
public class ChannelNameView extends AppCompatTextView {

    public ChannelNameView(Context context) {
        super(context);
    }

    public ChannelNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelNameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChannelDecorators(ChannelDto channel) {
        int decorator = 0;
        if (channel.isCertified()) {
            decorator = R.drawable.channel_certified_icon;
        } else if (channel.isCommunity()) {
            decorator = R.drawable.channel_community_icon;
        }
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.distance_2dp));
        setCompoundDrawablesWithIntrinsicBounds(0, 0, decorator, 0);
    }
}
