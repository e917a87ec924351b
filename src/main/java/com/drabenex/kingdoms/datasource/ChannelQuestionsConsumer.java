package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelQuestionsDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;

import e.c.a.a.c_2;

class ChannelQuestionsConsumer implements c_2<ChannelQuestionsDto> {

    final CanalesDataSource dataSource;
    final ChannelsListDto channelsList;

    ChannelQuestionsConsumer(CanalesDataSource dataSource, ChannelsListDto channelsList) {
        this.dataSource = dataSource;
        this.channelsList = channelsList;
    }

    @Override
    public void accept(ChannelQuestionsDto channelQuestionsDto) {
        // Appends each channel in call order; channelsList must already hold a non-null list.
        channelsList.getList().add(channelQuestionsDto.getChannelDto());
    }

}
