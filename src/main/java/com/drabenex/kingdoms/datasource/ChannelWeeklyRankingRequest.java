/*
 * Fetches the weekly ranking for one channel, filtered by language and country, and keeps the
 * result on the data source. The result is stored in channelWeeklyRanking and rankingRequested is
 * reset, which ties this request to state other code reads.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.RankingListDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.tools.api.datasource.APIDataSource;

class ChannelWeeklyRankingRequest implements APIDataSource.IAuthRequestRunnable<RankingListDto> {
    final CanalesDataSource dataSource;
    final long channelId;
    final Language language;
    final Country country;

    ChannelWeeklyRankingRequest(CanalesDataSource dataSource, long channelId, Language language, Country country) {
        this.dataSource = dataSource;
        this.channelId = channelId;
        this.language = language;
        this.country = country;
    }

    @Override
    public RankingListDto run() {
        // The result is written to the shared field before it is returned, so it stays readable on
        // the data source after the request ends.
        this.dataSource.channelWeeklyRanking = this.dataSource.client.getChannelWeeklyRanking(this.dataSource.getCredentialsManager().getUserId(), this.channelId, this.language, this.country);
        // The flag is cleared only after the client call returns; if that call throws,
        // rankingRequested keeps its earlier value.
        this.dataSource.rankingRequested = false;
        return this.dataSource.channelWeeklyRanking;
    }
}
