/*
 * A ChannelCreateFragment.Callback whose three methods do nothing, usable wherever a callback is
 * required but no reaction to channel creation or language changes is wanted.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.kingdoms.dto.ChannelDto;

class NoOpChannelCallback implements ChannelCreateFragment.Callback {
    final ChannelCreateFragment fragment;

    NoOpChannelCallback(ChannelCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelCreated(ChannelDto channelDto) {
    }

    @Override
    public void onChannelLanguageEdited(ChannelDto channelDto) {
    }

    @Override
    public void onChannelLanguageCreated(ChannelDto channelDto, String language) {
    }
}
