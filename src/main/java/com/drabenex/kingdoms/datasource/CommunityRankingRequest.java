/*
 * Returns a community ranking, fetching it only when the data source's rankingCache field is empty
 * and otherwise serving the stored list.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.RankingListDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class CommunityRankingRequest implements APIDataSource.IAuthRequestRunnable<RankingListDto> {
    final CanalesDataSource dataSource;
    final long communityId;

    CommunityRankingRequest(CanalesDataSource dataSource, long communityId) {
        this.dataSource = dataSource;
        this.communityId = communityId;
    }

    @Override
    public RankingListDto run() {
        // The cache is one field shared by every instance: once filled, later runs return it
        // without a network call, whatever communityId they carry, until something sets it back to
        // null.
        if (this.dataSource.rankingCache == null) {
            this.dataSource.rankingCache = this.dataSource.client.getCommunityRanking(this.dataSource.getCredentialsManager().getUserId(), this.communityId);
        }
        return this.dataSource.rankingCache;
    }
}
