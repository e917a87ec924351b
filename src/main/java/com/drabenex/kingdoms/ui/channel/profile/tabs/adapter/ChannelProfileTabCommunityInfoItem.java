/*
 * Immutable row data for the community info view. The channel and language are fixed at
 * construction and read back by the community tab adapter's holder when it binds; the type id
 * routes the item to CommunityInfoViewHolder.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;

public class ChannelProfileTabCommunityInfoItem extends ChannelProfileTabItem {

    private final ChannelDto channel;
    private final Language language;

    public ChannelProfileTabCommunityInfoItem(ChannelDto channel, Language language) {
        this.channel = channel;
        this.language = language;
    }

    public ChannelDto getChannel() {
        return channel;
    }

    public Language getLanguage() {
        return language;
    }

    @Override
    public int getItemType() {
        return R.id.channel_profile_community_info_item_type;
    }
}
