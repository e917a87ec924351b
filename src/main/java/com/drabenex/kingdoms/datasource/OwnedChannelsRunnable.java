package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class OwnedChannelsRunnable implements APIDataSource.IAuthRequestRunnable<ChannelsListDto> {

    final CanalesDataSource dataSource;
    final long ownerId;
    final int page;

    OwnedChannelsRunnable(CanalesDataSource dataSource, long ownerId, int page) {
        this.dataSource = dataSource;
        this.ownerId = ownerId;
        this.page = page;
    }

    @Override
    public ChannelsListDto run() {
        // ownerId may be any user; the session id only identifies who is asking. Page size is RPP.
        return dataSource.client.getOwnedChannels(dataSource.getCredentialsManager().getUserId(),
                ownerId, CanalesDataSource.RPP, page);
    }
}
