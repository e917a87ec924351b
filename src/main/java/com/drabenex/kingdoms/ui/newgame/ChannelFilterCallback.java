package com.drabenex.kingdoms.ui.newgame;

import com.drabenex.kingdoms.dto.ChannelDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the channels into the channel picker, leaving out the ones it already shows (a recently
 * played channel may come again among the followed or recommended ones).
 */
class ChannelFilterCallback implements ChannelsCallback {

    final NewGameFragmentPresenter<?> presenter;

    ChannelFilterCallback(NewGameFragmentPresenter<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChannelsRetrieved(List<ChannelDto> channels) {
        addNewChannels(channels);
    }

    @Override
    public void onChannelsRankingRetrieved(List<ChannelDto> channels) {
        addNewChannels(channels);
    }

    private void addNewChannels(List<ChannelDto> channels) {
        List<?> shown = presenter.view.getChannelPicker().getSuggestions();
        List<ChannelDto> newChannels = new ArrayList<>();
        for (ChannelDto channel : channels) {
            if (!shown.contains(channel) && !newChannels.contains(channel)) {
                newChannels.add(channel);
            }
        }
        presenter.view.getChannelPicker().addElements(newChannels);
    }
}
