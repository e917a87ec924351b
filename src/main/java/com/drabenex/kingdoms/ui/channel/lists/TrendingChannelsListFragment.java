package com.drabenex.kingdoms.ui.channel.lists;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.kingdoms.ui.social.UserChannelsListFragment;

/**
 * The channels the server suggests right now (its featured channels), in one page.
 */
public class TrendingChannelsListFragment extends UserChannelsListFragment {

    public static TrendingChannelsListFragment newInstance() {
        return new TrendingChannelsListFragment();
    }

    @Override
    protected ChannelsListDto loadChannels(int page) {
        return dataSource.getFeaturedChannels();
    }
}
