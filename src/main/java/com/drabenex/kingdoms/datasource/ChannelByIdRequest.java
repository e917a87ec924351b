/*
 * Wraps an authenticated lookup of a channel by numeric id for APIDataSource. Like the domain
 * lookup, run resets the shared rankings on the data source before fetching.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class ChannelByIdRequest implements APIDataSource.IAuthRequestRunnable<ChannelDto> {
    final CanalesDataSource dataSource;
    final long channelId;

    ChannelByIdRequest(CanalesDataSource dataSource, long channelId) {
        this.dataSource = dataSource;
        this.channelId = channelId;
    }

    @Override
    public ChannelDto run() {
        // Called before the fetch, so the reset stands even when getChannel fails.
        this.dataSource.clearRankings();

        return this.dataSource.client.getChannel(this.dataSource.getCredentialsManager().getUserId(), this.channelId);
    }
}
