package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelUserProgressDto;

/**
 * The user's progress once there is no next book to reach; bound by the same holder as the
 * regular progress row.
 */
public class ChannelProfileUserProgressMaxLevelItem extends ChannelProfileUserProgressItem {

    public ChannelProfileUserProgressMaxLevelItem(ChannelUserProgressDto userProgress) {
        super(userProgress);
    }

    @Override
    public int getItemType() {
        return R.id.channel_profile_user_progress_max_level_item_type;
    }
}
