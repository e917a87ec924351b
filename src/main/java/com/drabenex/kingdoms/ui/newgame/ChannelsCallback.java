package com.drabenex.kingdoms.ui.newgame;

import com.drabenex.kingdoms.dto.ChannelDto;

import java.util.List;

/**
 * Receives the channels the new-game screen offers: the recently played ones, then the followed
 * and recommended ones.
 */
public interface ChannelsCallback {

    void onChannelsRetrieved(List<ChannelDto> channels);

    void onChannelsRankingRetrieved(List<ChannelDto> channels);
}
