/*
 * Wraps one progress DTO as a list row whose item type tells the channel profile adapter which
 * holder binds it; the max-level row extends it and changes only that type.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelUserProgressDto;

/**
 * The user's progress in the channel toward the next book.
 */
public class ChannelProfileUserProgressItem extends ChannelProfileTabItem {

    private final ChannelUserProgressDto userProgress;

    public ChannelProfileUserProgressItem(ChannelUserProgressDto userProgress) {
        this.userProgress = userProgress;
    }

    public ChannelUserProgressDto getUserProgress() {
        return userProgress;
    }

    @Override
    public int getItemType() {
        return R.id.channel_profile_user_progress_item_type;
    }
}
