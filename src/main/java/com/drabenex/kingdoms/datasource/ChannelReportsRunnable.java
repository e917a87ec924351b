/*
 * Wraps one authenticated request that fetches the reports filed against a channel, passing the
 * filter string through unchanged, so the API data source decides when it runs.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelReportListDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class ChannelReportsRunnable implements APIDataSource.IAuthRequestRunnable<ChannelReportListDTO> {

    final CanalesDataSource dataSource;
    final long channelId;
    final String filter;

    ChannelReportsRunnable(CanalesDataSource dataSource, long channelId, String filter) {
        this.dataSource = dataSource;
        this.channelId = channelId;
        this.filter = filter;
    }

    @Override
    public ChannelReportListDTO run() {
        // The requesting user id is read when run executes, not when the object is built, so it
        // reflects whoever is logged in at that moment.
        return dataSource.client.GetChannelReports(dataSource.getCredentialsManager().getUserId(), channelId, filter);
    }
}
