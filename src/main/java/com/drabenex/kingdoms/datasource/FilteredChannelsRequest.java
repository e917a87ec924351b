/*
 * Requests one page of channels matching a text filter, with no language restriction. It forwards
 * the user id, filter, CanalesDataSource.RPP and page to the client.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class FilteredChannelsRequest implements APIDataSource.IAuthRequestRunnable<ChannelsListDto> {
    final CanalesDataSource dataSource;
    final String filter;
    final int page;

    FilteredChannelsRequest(CanalesDataSource dataSource, String filter, int page) {
        this.dataSource = dataSource;
        this.filter = filter;
        this.page = page;
    }

    @Override
    public ChannelsListDto run() {
        // Same argument order as the by-language request, minus the language.
        return this.dataSource.client.getFilteredChannels(this.dataSource.getCredentialsManager().getUserId(), this.filter, CanalesDataSource.RPP, this.page);
    }
}
