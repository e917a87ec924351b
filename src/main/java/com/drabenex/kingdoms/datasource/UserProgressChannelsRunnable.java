/*
 * Wraps one authenticated request for a page of the logged-in user's progress channels, then
 * converts that response into a plain channel list through the data source.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class UserProgressChannelsRunnable implements APIDataSource.IAuthRequestRunnable<ChannelsListDto> {

    final CanalesDataSource dataSource;
    final int page;

    UserProgressChannelsRunnable
            (CanalesDataSource dataSource, int page) {
        this.dataSource = dataSource;
        this.page = page;
    }

    @Override
    public ChannelsListDto run() {
        // The raw response is handed straight to convertChannelQuestionsListToChannelQuestion, so
        // callers receive a ChannelsListDto rather than the per-channel question records.
        return dataSource.convertChannelQuestionsListToChannelQuestion(dataSource.client.getUserProgressChannels
                (dataSource.getCredentialsManager().getUserId(), CanalesDataSource.RPP, page));
    }
}
