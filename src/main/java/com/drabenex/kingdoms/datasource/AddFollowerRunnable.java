/*
 * Authenticated request that makes the signed-in user follow another channel. It then marks the
 * featured, popular and followed channel data as expired and raises the followed-channel count.
 * These updates run only after addFollower returns; if it throws, none happen. run always returns
 * null.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.tools.api.datasource.APIDataSource;

class AddFollowerRunnable implements APIDataSource.IAuthRequestRunnable<Void> {
	final CanalesDataSource dataSource;
	final long followedId;

	AddFollowerRunnable(CanalesDataSource dataSource, long followedId) {
		this.dataSource = dataSource;
		this.followedId = followedId;
	}

	@Override
	public Void run() {
		dataSource.client.addFollower(dataSource.getCredentialsManager().getUserId(), followedId);
		dataSource.featuredExpired = true;
		dataSource.setPopularChannelsExpired(true);
        dataSource.setFollowedExpired(true);
        dataSource.followedChannelsRepository.increaseFollowedChannelsAmount();

		return null;
	}
}
