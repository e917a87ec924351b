package com.drabenex.kingdoms.ui.channel.lists;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.kingdoms.ui.social.UserChannelsListFragment;

/**
 * All the recommended channels, page by page as the list scrolls.
 */
public class DashboardRecommendedListFragment extends UserChannelsListFragment {

    public static DashboardRecommendedListFragment newInstance() {
        return new DashboardRecommendedListFragment();
    }

    @Override
    protected ChannelsListDto loadChannels(int page) {
        return dataSource.getRecommendedChannels(page);
    }
}
