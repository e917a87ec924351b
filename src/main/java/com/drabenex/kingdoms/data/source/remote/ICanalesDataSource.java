/*
 * Contract for remote channel data: paged recommended channels, featured channels, app
 * configuration, and follow or unfollow by channel id. TrendingChannelsCallback tells a listener
 * about trending results, errors and favorite-status changes.
 */
package com.drabenex.kingdoms.data.source.remote;

import com.drabenex.kingdoms.dto.CanalesAppConfigDto;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;

import java.util.List;

public interface ICanalesDataSource {

    ChannelsListDto getRecommendedChannels(int page);
    ChannelsListDto getFeaturedChannels();
    CanalesAppConfigDto getAppConfig();
    void addFollower(long channelId);
    void removeFollower(long channelId);

    interface TrendingChannelsCallback {
        void onTrendingChannelsSuccess(List<ChannelDto> channels);
        void onTrendingChannelsError();
        void onTrendingChannelChangeFavoriteStatus(Long channelId, boolean isFavorite);
    }
}
