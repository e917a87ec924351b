/*
 * Routes my-channels list events to the fragment's callbacks. A click first lowers the channel's
 * unread badge through the fragment's static helper and then forwards the channel. An edit
 * forwards the channel together with its localization.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import com.drabenex.kingdoms.dto.ChannelDto;

class MyChannelsCallbackAdapter implements MyChannelsListAdapter.IChannelsListCallback {

    final MyChannelsListFragment fragment;

    MyChannelsCallbackAdapter(MyChannelsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelClick(ChannelDto channel) {
        MyChannelsListFragment.decreaseUnreadBadge(fragment, channel);
        fragment.callbacks.onChannelClick(channel);
    }

    @Override
    public void onChannelEdit(ChannelDto channel) {
        fragment.callbacks.onChannelEdit(channel, channel.getLocalization());
    }
}
