/*
 * Callbacks for the quality info tab in which all three methods have empty bodies, so approved,
 * suggested and rejected clicks routed through it do nothing. The permission actions pass a null
 * language and country to these methods when the spinner is off position 0, so any real
 * implementation has to accept those nulls.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.Country;

class QualityInfoCallbacks implements ChannelProfileQualityInfoTab.Callbacks {
    final ChannelProfileQualityInfoTab tab;

    QualityInfoCallbacks(ChannelProfileQualityInfoTab tab) {
        this.tab = tab;
    }

    @Override
    public void onApprovedClicked(ChannelDto channel, ChannelLocalizationDto channelLocalization,
            Language language, Country country) {
        // Do nothing
    }

    @Override
    public void onSuggestedClicked(ChannelDto channel, ChannelLocalizationDto channelLocalization,
            Language language, Country country) {
        // Do nothing
    }

    @Override
    public void onRejectedClicked(ChannelDto channel, ChannelLocalizationDto channelLocalization,
            Language language, Country country) {
        // Do nothing
    }
}
