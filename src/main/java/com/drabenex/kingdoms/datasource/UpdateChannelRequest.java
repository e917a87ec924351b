/*
 * Authenticated request runnable that updates a channel by ID with a ChannelDto for the current
 * user. No client response is returned; run yields null as a Void task.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class UpdateChannelRequest implements APIDataSource.IAuthRequestRunnable<Void> {
    final CanalesDataSource dataSource;
    final long channelId;
    final ChannelDto channel;

    UpdateChannelRequest(CanalesDataSource dataSource, long channelId, ChannelDto channel) {
        this.dataSource = dataSource;
        this.channelId = channelId;
        this.channel = channel;
    }

    @Override
    public Void run() {
        dataSource.client.updateChannel(dataSource.getCredentialsManager().getUserId(), channelId, channel);
        return null;
    }
}
