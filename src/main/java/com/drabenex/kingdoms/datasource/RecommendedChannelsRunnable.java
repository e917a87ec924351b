/*
 * Fetches one page of recommended channels. When a language is given it asks for that language
 * first and caches the result per language on the data source; if that yields nothing it falls
 * back to the unfiltered recommendations. Only when no exception occurs does it record the fetch
 * time and clear the expiry flag.
 */
package com.drabenex.kingdoms.datasource;

import android.os.SystemClock;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class RecommendedChannelsRunnable implements APIDataSource.IAuthRequestRunnable<ChannelsListDto> {

    final CanalesDataSource dataSource;
    final Language language;
    final int page;

    RecommendedChannelsRunnable
            (CanalesDataSource dataSource, Language language, int page) {
        this.dataSource = dataSource;
        this.language = language;
        this.page = page;
    }

    @Override
    public ChannelsListDto run() {
        // The timestamp is taken before the request and stored once it succeeds, so a failed
        // request leaves the list expired.
        final long timestamp = SystemClock.elapsedRealtime();

        ChannelsListDto recommendedChannelsDto = null;
        if (language != null) {

            // The old cached object is cleared in place, so any holder of that reference sees it
            // empty even before the new result replaces it.
            ChannelsListDto cachedChannelsByLang = dataSource.popularChannelsByLanguage.get
                    (language);
            if (cachedChannelsByLang != null) {
                cachedChannelsByLang.clear();
            }

            recommendedChannelsDto = dataSource.client.getRecommendedChannelsByLang(dataSource.getCredentialsManager().getUserId(),
                    CanalesDataSource.RPP, language, page);
            // Replaces this language's entry with whatever came back, empty results included.
            dataSource.popularChannelsByLanguage.put(language, recommendedChannelsDto);
        }

        // && binds tighter than ||, so the fallback runs when the result is null or its list is
        // non-null and empty; a result whose list is null is returned as is.
        if (recommendedChannelsDto == null || recommendedChannelsDto.getList() != null &&
                recommendedChannelsDto.getList().isEmpty()) {

            recommendedChannelsDto = dataSource.client.getRecommendedChannels(dataSource.getCredentialsManager().getUserId(),
                    CanalesDataSource.RPP, page);
        }
        // Written only after both requests succeed, which is why the timestamp captured earlier is
        // applied here.
        dataSource.recommendedChannelsTimestamp = timestamp;
        dataSource.popularChannelsExpired = false;

        return recommendedChannelsDto;
    }
}
