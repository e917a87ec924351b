/*
 * Channel data the presenter needs: a name, localized promo texts, community status and a DTO for
 * reports.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;

public interface ChannelInformation {

    String getName();

    ChannelLocalizationDto getLocalization();

    boolean isCommunity();

    ChannelDto getChannelDtoForReport();

}
