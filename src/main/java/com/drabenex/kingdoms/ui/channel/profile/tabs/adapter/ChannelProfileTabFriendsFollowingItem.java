/*
 * Carries the channel for the friends-following row; the overview adapter's holder passes it to
 * the view along with the adapter's friends listener.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;

public class ChannelProfileTabFriendsFollowingItem extends ChannelProfileTabItem {

    private final ChannelDto channel;

    public ChannelProfileTabFriendsFollowingItem(ChannelDto channel) {
        this.channel = channel;
    }

    public ChannelDto getChannel() {
        return channel;
    }

    @Override
    public int getItemType() {
        return R.id.channel_profile_friends_following_item_type;
    }
}
