/*
 * Authenticated request runnable that creates a channel. Its run method sends the current user ID
 * and the initial localization to the client's createChannelDto and returns the ChannelDto that
 * the client gives back.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class CreateChannelRequest implements APIDataSource.IAuthRequestRunnable<ChannelDto>{
    final CanalesDataSource dataSource;
    final ChannelLocalizationDto channelLocalization;

    CreateChannelRequest(CanalesDataSource dataSource, ChannelLocalizationDto channelLocalization) {
        this.dataSource = dataSource;
        this.channelLocalization = channelLocalization;
    }

    @Override
    public ChannelDto run() {
        return dataSource.client.createChannelDto(dataSource.getCredentialsManager().getUserId(), channelLocalization);
    }
}
