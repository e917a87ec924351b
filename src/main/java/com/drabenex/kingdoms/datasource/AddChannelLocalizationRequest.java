/*
 * Authenticated request runnable that adds a localization to a channel. Its run method passes the
 * current user ID, the channel ID and the localization DTO to the client's addChannelLocalization
 * and returns the ChannelLocalizationDto that the client gives back.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class AddChannelLocalizationRequest implements APIDataSource.IAuthRequestRunnable<ChannelLocalizationDto>{
    final CanalesDataSource dataSource;
    final long channelId;
    final ChannelLocalizationDto localization;

    AddChannelLocalizationRequest(CanalesDataSource dataSource, long channelId, ChannelLocalizationDto localization) {
        this.dataSource = dataSource;
        this.channelId = channelId;
        this.localization = localization;
    }

    @Override
    public ChannelLocalizationDto run() {
        return dataSource.client.addChannelLocalization(dataSource.getCredentialsManager().getUserId(), channelId, localization);
    }
}
