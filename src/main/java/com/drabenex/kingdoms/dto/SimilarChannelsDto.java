/*
 * Holds a similar-channel entry with an id, name, follower count and cover URL, serialized as
 * cover_url. It can turn itself into a minimal ChannelDto or produce a formatted follower string.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimilarChannelsDto implements Serializable {

    @SerializedName("cover_url")
    private String coverUrl;

    private int followers;

    private long id;

    private String name;

    /**
     * The new ChannelDto receives only the id and follower count; the name and cover URL are not
     * copied into it.
     */
    public ChannelDto getChannelDto() {
        ChannelDto channelDto = new ChannelDto();
        channelDto.setId(getId());
        channelDto.setFollowers(getFollowers());
        return channelDto;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getFollowers() {
        return followers;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        // A null name is returned as an empty string, so callers never receive null here.
        return name == null ? "" : name;
    }

    /**
     * Formatting is delegated entirely to KingdomsUtils.getNormalizedNumber using the raw follower
     * count.
     */
    public String getNormalizedFollowers() {
        return KingdomsUtils.getNormalizedNumber(followers);
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
