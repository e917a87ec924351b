/*
 * Wraps a request for the current user's progress in one channel. It reads no state from the data
 * source and stores none there; it only forwards the user id and channel id to the client.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelUserProgressDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class ChannelUserProgressRequest implements APIDataSource.IAuthRequestRunnable<ChannelUserProgressDto> {
    final CanalesDataSource dataSource;
    /**
     * The id is a boxed Long passed through unchanged, so a null id reaches the client call as is.
     */
    final Long channelId;

    ChannelUserProgressRequest(CanalesDataSource dataSource, Long channelId) {
        this.dataSource = dataSource;
        this.channelId = channelId;
    }

    @Override
    public ChannelUserProgressDto run() {
        return this.dataSource.client.getChannelUserProgress(this.dataSource.getCredentialsManager().getUserId(), channelId);
    }
}
