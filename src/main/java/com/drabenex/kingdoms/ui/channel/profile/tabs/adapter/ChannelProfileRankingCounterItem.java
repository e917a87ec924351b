/*
 * Data-free row whose only job is to request the ranking counter view type.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import com.drabenex.kingdoms.R;

public class ChannelProfileRankingCounterItem extends ChannelProfileTabItem {

    @Override
    public int getItemType() {
        return R.id.channel_profile_ranking_counter_item_type;
    }
}
