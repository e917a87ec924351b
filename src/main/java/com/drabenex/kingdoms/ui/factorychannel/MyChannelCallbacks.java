/*
 * Each method answers one button of MyChannelFragment. The question-list and report calls carry
 * the channel's default language, while the three social calls carry that network's page from the
 * channel's localization.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;

/**
 * What the owner's channel screen (MyChannelFragment) asks its host to open.
 */
public interface MyChannelCallbacks {

    void onEditChannel();

    /**
     * Receives the channel's localization, read when the button is tapped.
     */
    void onTranslateQuestions(ChannelLocalizationDto localizationDto);

    void onEditLocalization(ChannelDto channelDto, ChannelLocalizationDto channelLocalizationDto);

    void onPlayChannel(ChannelDto channelDto);

    /**
     * The link may be any string the localization holds; its button is hidden when the link is
     * null or empty.
     */
    void onOpenFacebook(String link);

    void onOpenTwitter(String link);

    void onOpenInstagram(String link);

    void onShowAcceptedQuestions(ChannelDto channelDto, String language);

    void onShowSuggestedQuestions(ChannelDto channelDto, String language);

    void onShowRejectedQuestions(ChannelDto channelDto, String language);

    void onSuggestQuestion(ChannelDto channelDto);

    void onManageReports(ChannelDto channelDto, String language);
}
