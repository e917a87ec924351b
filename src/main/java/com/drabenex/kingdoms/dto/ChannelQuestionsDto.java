/*
 * Wraps one ChannelDto read from the JSON key "channel"; it has no setter.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelQuestionsDto implements Serializable {

    @SerializedName("channel")
    private ChannelDto channelDto;

    public ChannelDto getChannelDto() {
        return channelDto;
    }

}
