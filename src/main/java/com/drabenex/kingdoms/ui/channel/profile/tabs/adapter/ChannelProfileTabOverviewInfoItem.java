/*
 * Immutable row data for the overview info view, holding the channel, language and country that
 * OverviewInfoViewHolder passes to the view on bind.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.Country;

public class ChannelProfileTabOverviewInfoItem extends ChannelProfileTabItem {

    private final ChannelDto channel;
    private final Language language;
    private final Country country;

    /**
     * None of the three values is checked for null; they reach the view exactly as given.
     */
    public ChannelProfileTabOverviewInfoItem(ChannelDto channel,Language language, Country country) {
        this.channel = channel;
        this.language = language;
        this.country = country;
    }

    public ChannelDto getChannel() {
        return channel;
    }

    public Country getCountry() {
        return country;
    }

    public Language getLanguage() {
        return language;
    }

    @Override
    public int getItemType() {
        return R.id.channel_profile_overview_info_item_type;
    }
}
