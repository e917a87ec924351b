/*
 * A channel row that wraps a ChannelDto. When built from a moderated channel, it also carries that
 * channel's ranking.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ModeratedChannel;

public class ChannelListItemChannel extends BaseChannelListItem {

    private ChannelDto channelDto;
    private Integer ranking;
    private boolean ranked;

    public ChannelListItemChannel(ItemType itemType, ChannelDto channelDto) {
        super(itemType);
        this.channelDto = channelDto;
        this.ranked = false;
    }

    /**
     * Ranked variant: copies the moderated channel's position into ranking and marks the row as
     * ranked. The plain constructor leaves ranking null and ranked false.
     */
    public ChannelListItemChannel(ItemType itemType, ModeratedChannel channel) {
        this(itemType, channel.getChannelDto());
        this.ranking = channel.getPosition();
        this.ranked = true;
    }

    /**
     * Equality and hashCode depend only on the wrapped channel. Two rows for the same channel with
     * different item types or rankings are therefore equal, and a null channelDto makes both
     * methods throw.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (ChannelListItemChannel.class != obj.getClass()) return false;
        ChannelListItemChannel other = (ChannelListItemChannel) obj;
        return this.channelDto.equals(other.channelDto);
    }

    public ChannelDto getChannelDto() {
        return channelDto;
    }

    public Integer getRanking() {
        return ranking;
    }

    @Override
    public int hashCode() {
        return this.channelDto.hashCode();
    }

    public boolean isRanked() {
        return ranked;
    }
}
