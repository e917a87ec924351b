/*
 * Asks the client for the current user's position in a channel's weekly ranking for one language.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.WeeklyRankingPositionDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class WeeklyRankingPositionRequest implements APIDataSource.IAuthRequestRunnable<WeeklyRankingPositionDto> {
    final CanalesDataSource dataSource;
    final long channelId;
    final Language language;

    WeeklyRankingPositionRequest(CanalesDataSource dataSource, long channelId, Language language) {
        this.dataSource = dataSource;
        this.channelId = channelId;
        this.language = language;
    }

    @Override
    public WeeklyRankingPositionDto run() {
        // Unlike ChannelWeeklyRankingRequest, it passes no country, stores nothing on the data
        // source and leaves rankingRequested untouched.
        return this.dataSource.client.getWeeklyRankingPosition(this.dataSource.getCredentialsManager().getUserId(), this.channelId, this.language);
    }
}
