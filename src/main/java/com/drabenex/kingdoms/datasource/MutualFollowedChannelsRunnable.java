/*
 * Wraps one authenticated request for a page of channels followed by both the logged-in user and a
 * target user, with the page size fixed by the data source.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class MutualFollowedChannelsRunnable implements APIDataSource.IAuthRequestRunnable<ChannelsListDto> {

    final CanalesDataSource dataSource;
    final long targetUserId;
    final int page;

    MutualFollowedChannelsRunnable(CanalesDataSource dataSource, long targetUserId,
                                   int page) {
        this.dataSource = dataSource;
        this.targetUserId = targetUserId;
        this.page = page;
    }

    @Override
    public ChannelsListDto run() {
        // The caller's id comes from the credentials manager at run time, and
        // CanalesDataSource.RPP sets how many channels each page holds.
        return dataSource.client.getMutualFollowedChannels(dataSource.getCredentialsManager().getUserId(),
                targetUserId, CanalesDataSource.RPP, page);
    }
}
