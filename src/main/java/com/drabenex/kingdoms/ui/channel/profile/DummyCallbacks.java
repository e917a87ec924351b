package com.drabenex.kingdoms.ui.channel.profile;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.Country;

/**
 * Profile callbacks that ignore every event, used while the fragment has no host activity.
 */
class DummyCallbacks implements ChannelProfileFragment.Callbacks {
    final ChannelProfileFragment fragment;

    DummyCallbacks(ChannelProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDisabledChannel() {
        // Do nothing
    }

    @Override
    public void onDisablingChannel() {
        // Do nothing
    }

    @Override
    public void onEdit(ChannelDto channel, Language language) {
        // Do nothing
    }

    @Override
    public void onNewGame(ChannelDto channel, Language language) {
        // Do nothing
    }

    @Override
    public void onAddLanguage(ChannelDto channel, Language language) {
        // Do nothing
    }

    @Override
    public void onSuggestQuestion(ChannelDto channel, Language language, Country country) {
        // Do nothing
    }

    @Override
    public void onRequestFailed() {
        // Do nothing
    }

    @Override
    public void onReportChannel(ChannelDto channel, Language language) {
        // Do nothing
    }

    @Override
    public void onRateQuestion(ChannelDto channel, Language language, Country country) {
        // Do nothing
    }

    @Override
    public void onTranslateQuestion(ChannelDto channel, ChannelLocalizationDto localization) {
        // Do nothing
    }

    @Override
    public void onReportList(ChannelDto channel, String reportableId) {
        // Do nothing
    }

    @Override
    public void onSuggestedClicked(ChannelDto channel, ChannelLocalizationDto localizationDto, Language language, Country country) {
        // Do nothing
    }
}
