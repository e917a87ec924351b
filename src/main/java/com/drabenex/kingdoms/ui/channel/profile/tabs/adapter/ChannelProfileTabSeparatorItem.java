package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import com.drabenex.kingdoms.R;

/**
 * A line between two sections of a tab.
 */
public class ChannelProfileTabSeparatorItem extends ChannelProfileTabItem {

    @Override
    public int getItemType() {
        return R.id.channel_profile_separator_item_type;
    }
}
