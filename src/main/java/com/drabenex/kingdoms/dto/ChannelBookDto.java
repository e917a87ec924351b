/*
 * Pairs a channel with a book, plus an isNew flag. Two pairs count as equal when their channel ids
 * and book ids match, and the flag and all other book or channel data are ignored.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelBookDto implements Serializable {

    @SerializedName("book") protected BookDto bookDto;
    @SerializedName("channel") protected ChannelDto channelDto;
    protected boolean isNew;

    /**
     * Builds placeholder channel and book objects that carry only their ids, which is enough for
     * equals and hashCode to match a fully loaded pair.
     */
    public ChannelBookDto(Long channelId, int bookId) {
        bookDto = new BookDto();
        bookDto.setId(bookId);
        channelDto = new ChannelDto();
        channelDto.setId(channelId);
    }

    public ChannelBookDto() {
    }

    private boolean areBooksEqual(ChannelBookDto other) {
        return getBookDto() != null && other.getBookDto() != null && getBookDto().getId()
            == other.getBookDto().getId();
    }

    private boolean areChannelsEqual(ChannelBookDto other) {
        return getChannelDto() != null && other.getChannelDto() != null && getChannelDto().getId().longValue()
            == other.getChannelDto().getId().longValue();
    }

    @Override
    public boolean equals(Object otherObject) {
        if (otherObject instanceof ChannelBookDto) {
            ChannelBookDto other = (ChannelBookDto) otherObject;
            if (!areChannelsEqual(other)) {
                return false;
            }
            return areBooksEqual(other);
        }
        return super.equals(otherObject);
    }

    public BookDto getBookDto() {
        return bookDto;
    }

    public ChannelDto getChannelDto() {
        return channelDto;
    }

    @Override
    public int hashCode() {
        // Requires both the channel and the book to be set. For channel id 5 and book id 3:
        // 31*17+5 = 532, then 31*532+3 = 16495.
        int result = 17;
        result = 31
            * result
            + (int) (getChannelDto().getId() ^ (getChannelDto().getId() >>> 32));
        result = 31 * result + getBookDto().getId();
        return result;
    }

    public boolean isLocked() {
        return getBookDto().isLocked();
    }

    public boolean isNew() {
        return isNew;
    }

    public void setBookDto(BookDto bookDto) {
        this.bookDto = bookDto;
    }

    public void setIsNew(boolean aNew) {
        isNew = aNew;
    }
}
