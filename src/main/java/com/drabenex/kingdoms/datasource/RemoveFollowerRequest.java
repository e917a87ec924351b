/*
 * Unfollows a channel for the signed-in user through the data source's client, then expires the
 * featured, popular and followed caches and lowers the followed-channels count held by the
 * repository.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.tools.api.datasource.APIDataSource;

class RemoveFollowerRequest implements APIDataSource.IAuthRequestRunnable<Void> {
    final long followedId;
    final CanalesDataSource dataSource;

    RemoveFollowerRequest(final CanalesDataSource dataSource, final long followedId) {
        this.dataSource = dataSource;
        this.followedId = followedId;
    }

    @Override
    public Void run() {
        // Runs first, so if the server call throws, none of the cache updates below take place.
        dataSource.client.removeFollower(dataSource.getCredentialsManager().getUserId(), followedId);
        dataSource.featuredExpired = true;
        dataSource.setPopularChannelsExpired(true);
        dataSource.setFollowedExpired(true);
        dataSource.followedChannelsRepository.decreaseFollowedChannelsAmount();
        return null;
    }

}
