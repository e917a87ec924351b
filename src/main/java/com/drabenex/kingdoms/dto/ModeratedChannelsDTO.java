/*
 * Holds one page of moderated channels from a JSON response, together with the page number and the
 * total entry count.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModeratedChannelsDTO implements Serializable
{

    @SerializedName("result")
    private List<ModeratedChannel>  mModeratedChannels;

    @SerializedName("total_entries")
    private int mTotalEntities;

    @SerializedName("page")
    private int mPage;

    public ModeratedChannelsDTO()
    {
    }

    /**
     * A missing "result" list is replaced by an empty ArrayList stored on the object, so callers
     * can iterate without a null check and anything they add stays in this DTO.
     */
    public List<ModeratedChannel> getModeratedChannels()
    {
        if(mModeratedChannels == null)
        {
            mModeratedChannels = new ArrayList<>();
        }

        return mModeratedChannels;
    }

    public int getPage()
    {
        return mPage;
    }

    public int getTotalEntries()
    {
        return mTotalEntities;
    }
}
