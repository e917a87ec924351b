/*
 * Carries the channel id for a challenge request, which Gson maps to the channel_id key.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChallengeRequestDto implements Serializable {

    /**
     * Left at 0 when built with the no-argument constructor.
     */
    @SerializedName("channel_id") protected long channelId;

    public ChallengeRequestDto() {
    }

    public long getChannelId() {
        return channelId;
    }

    public ChallengeRequestDto(long channelId) {
        this.channelId = channelId;
    }
}
