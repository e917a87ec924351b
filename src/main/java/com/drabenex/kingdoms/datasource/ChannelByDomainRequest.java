/*
 * Wraps an authenticated lookup of a channel by its domain so that APIDataSource can run it. run
 * resets the data source's rankings first, then asks its client for the channel using the current
 * user's id.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class ChannelByDomainRequest implements APIDataSource.IAuthRequestRunnable<ChannelDto> {
    final CanalesDataSource dataSource;
    final String domain;

    ChannelByDomainRequest(CanalesDataSource dataSource, String domain) {
        this.dataSource = dataSource;
        this.domain = domain;
    }


    @Override
    public ChannelDto run() {
        // The reset runs before the client call, so it has already happened even if the lookup
        // then throws.
        this.dataSource.clearRankings();
        return this.dataSource.client.GetChannelByDomain(this.dataSource.getCredentialsManager().getUserId(), this.domain);
    }
}
