/*
 * Authenticated request runnable that replaces one language's localization on a channel. It sends
 * the current user ID, the channel ID, the language code and the new ChannelLocalizationDto to the
 * client and returns the localization that the client sends back.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class UpdateChannelLocalizationRequest implements APIDataSource.IAuthRequestRunnable<ChannelLocalizationDto>{
    final CanalesDataSource dataSource;
    final long channelId;
    final String languageCode;
    final ChannelLocalizationDto localization;

    UpdateChannelLocalizationRequest(CanalesDataSource dataSource, long channelId, String languageCode, ChannelLocalizationDto localization) {
        this.dataSource = dataSource;
        this.channelId = channelId;
        this.languageCode = languageCode;
        this.localization = localization;
    }

    @Override
    public ChannelLocalizationDto run() {
        return dataSource.client.updateChannelLocalization(dataSource.getCredentialsManager().getUserId(), channelId, languageCode, localization);
    }
}
