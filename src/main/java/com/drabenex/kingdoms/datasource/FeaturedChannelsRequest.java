/*
 * Returns the featured channel list, asking the server only when the data source reports the
 * cached list as expired. The timestamp is taken before the request, so expiry counts from when
 * the fetch started. After a fetch the expired flag is cleared and the new list is stored on the
 * data source.
 */
package com.drabenex.kingdoms.datasource;

import android.os.SystemClock;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class FeaturedChannelsRequest implements APIDataSource.IAuthRequestRunnable<ChannelsListDto> {

    final CanalesDataSource dataSource;

    FeaturedChannelsRequest(final CanalesDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public ChannelsListDto run() {
        if (dataSource.isFeaturedExpired()) {
            final long timestamp = SystemClock.elapsedRealtime();
            dataSource.defaultChannels = dataSource.client.getFeaturedChannels(dataSource.getCredentialsManager().getUserId());
            dataSource.featuredTimestamp = timestamp;
            dataSource.featuredExpired = false;
        }
        return dataSource.defaultChannels;
    }
}
