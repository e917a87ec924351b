/*
 * Translates the recommended adapter's callbacks into calls on the fragment. The names do not
 * match one to one: onChannelFavourite goes to onChannelItemBound, onViewAllClick goes to
 * onSectionBound, and the onChannelClick overload that carries a view goes to
 * onChannelEditRequested.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.view.View;

import com.drabenex.kingdoms.dto.ChannelDto;

class RecommendedChannelsCallbackAdapter implements RecommendedChannelsListAdapter.IChannelsListCallback {

    final BaseChannelListFragment fragment;

    RecommendedChannelsCallbackAdapter(BaseChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelClick(ChannelDto channel) {
        fragment.onChannelClicked(channel);
    }

    @Override
    public void onChannelFavourite(ChannelListItemChannel channelListItem, int position) {
        fragment.onChannelItemBound(channelListItem, position);
    }

    @Override
    public void onFollowedChannelsClick() {
        fragment.onFollowedChannelsButtonClicked();
    }

    @Override
    public void onViewAllClick(ChannelListItemSection channelListItem) {
        fragment.onSectionBound(channelListItem);
    }

    @Override
    public void onChannelClick(ChannelDto channel, View view) {
        fragment.onChannelEditRequested(channel, view);
    }
}
