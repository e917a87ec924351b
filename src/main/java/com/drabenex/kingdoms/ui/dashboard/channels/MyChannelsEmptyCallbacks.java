/*
 * Implements MyChannelsListFragment.Callbacks with empty bodies: adding, clicking or editing a
 * channel and an empty list are all ignored. The stored fragment reference is never read.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;

class MyChannelsEmptyCallbacks implements MyChannelsListFragment.Callbacks {
    final MyChannelsListFragment fragment;

    MyChannelsEmptyCallbacks(MyChannelsListFragment myChannelsListFragment) {
        fragment = myChannelsListFragment;
    }

    @Override
    public void onChannelAdd() {
    }

    @Override
    public void onChannelClick(ChannelDto channelDTO) {
    }

    @Override
    public void onChannelEdit(ChannelDto channelDto, ChannelLocalizationDto channelLocalizationDto) {
    }

    @Override
    public void onEmptyList() {
    }
}
