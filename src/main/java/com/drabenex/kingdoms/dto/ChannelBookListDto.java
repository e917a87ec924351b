/*
 * Holds the channel books that Gson fills from the JSON "result" field; the getter returns that
 * list, possibly null.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChannelBookListDto implements Serializable{
    @SerializedName("result")
    protected List<ChannelBookDto> channelBookDTOList;

    public List<ChannelBookDto> getChannelBookDTOList() {
        return channelBookDTOList;
    }

}
