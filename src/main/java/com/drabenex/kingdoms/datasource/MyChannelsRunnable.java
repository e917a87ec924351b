/*
 * Wraps one authenticated request for a page of the logged-in user's own channels, using the data
 * source's shared page size.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class MyChannelsRunnable implements APIDataSource.IAuthRequestRunnable<ChannelsListDto> {

    final CanalesDataSource dataSource;
    final int pageNumber;

    MyChannelsRunnable(CanalesDataSource dataSource, int pageNumber) {
        this.dataSource = dataSource;
        this.pageNumber = pageNumber;
    }

    @Override
    public ChannelsListDto run() {
        // The user id is read at run time rather than stored, so only the page number is fixed at
        // construction.
        return dataSource.client.getMyChannels(dataSource.getCredentialsManager().getUserId(),
                CanalesDataSource.RPP, pageNumber);
    }
}
