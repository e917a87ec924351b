/*
 * Turns a stream of channel-question records into a channel list: each record given to accept has
 * its channel appended to the list held by the ChannelsListDto passed in at construction.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelQuestionsDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;

import com.annimon.stream.function.Consumer;

class ChannelQuestionsConsumer implements Consumer<ChannelQuestionsDto> {

    final CanalesDataSource dataSource;
    final ChannelsListDto channelsList;

    ChannelQuestionsConsumer(CanalesDataSource dataSource, ChannelsListDto channelsList) {
        this.dataSource = dataSource;
        this.channelsList = channelsList;
    }

    @Override
    public void accept(ChannelQuestionsDto channelQuestionsDto) {
        // Appends in call order with no duplicate check, so a channel passed twice appears twice.
        channelsList.getList().add(channelQuestionsDto.getChannelDto());
    }

}
