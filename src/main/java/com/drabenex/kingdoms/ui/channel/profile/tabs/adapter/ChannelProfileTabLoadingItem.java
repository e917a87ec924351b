/*
 * Data-free row whose type id asks the adapters for the loading view.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import com.drabenex.kingdoms.R;

public class ChannelProfileTabLoadingItem extends ChannelProfileTabItem {

    @Override
    public int getItemType() {
        return R.id.channel_profile_loading_type;
    }
}
