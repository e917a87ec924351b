/*
 * Fetches one page of channels a user follows. It uses the language-filtered endpoint only when
 * that user is the logged-in one and a language is given, and otherwise uses the unfiltered
 * endpoint. For the logged-in user it also refreshes the data source's followed-channels cache and
 * records which language that cache holds.
 */
package com.drabenex.kingdoms.datasource;

import android.os.SystemClock;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class FollowedChannelsRunnable implements APIDataSource.IAuthRequestRunnable<ChannelsListDto> {

    final CanalesDataSource dataSource;
    final long userId;
    final Language language;
    final int page;

    FollowedChannelsRunnable(CanalesDataSource dataSource, long userId, Language language, int page) {
        this.dataSource = dataSource;
        this.userId = userId;
        this.language = language;
        this.page = page;
    }

    @Override
    public ChannelsListDto run() {
        // Marks the cache fresh before any request is sent, so a request that throws still leaves
        // followedExpired false and the timestamp reset.
        dataSource.followedTimestamp = SystemClock.elapsedRealtime();
        dataSource.followedExpired = false;

        ChannelsListDto followedChannelsDto = null;

        // Only the logged-in user's list is cached; for another user, or with no language, the
        // call falls through to the unfiltered request below.
        if (userId == dataSource.getCredentialsManager().getUserId() && language != null) {
            if (dataSource.followedChannels != null) {
                // The cache object is emptied in place before the request, so anyone holding it
                // sees an empty list until the new one is set.
                dataSource.followedChannels.clear();
            }

            followedChannelsDto = dataSource.client.getFollowedChannelsByLang
                    (dataSource.getCredentialsManager().getUserId(), userId, language, CanalesDataSource.RPP, page);
            if (dataSource.followedChannels != null) {
                dataSource.followedChannels.setList(followedChannelsDto.getList());
                dataSource.cachedLanguage = language;
            }
        }

        // Reached for other users, when no language is given, or when the filtered call returned
        // null.
        if (followedChannelsDto == null) {

            followedChannelsDto = dataSource.client.getFollowedChannels(
                    dataSource.getCredentialsManager().getUserId(), userId, CanalesDataSource.RPP, page);
        }

        return followedChannelsDto;
    }
}
