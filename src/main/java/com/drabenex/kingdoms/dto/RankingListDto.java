/*
 * Holds one page of ranking results: the page number, the entries on that page, and the total
 * entry count read from the JSON key total_entries.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RankingListDto implements Serializable {

    protected int page;
    /**
     * Has no initializer, so it stays null until something fills it.
     */
    protected List<RankingItemDto> result;
    @SerializedName("total_entries")
    protected int totalEntries;

    public int getPage() {
        return page;
    }

    public List<RankingItemDto> getResult() {
        return result;
    }

    public int getTotalEntries() {
        return totalEntries;
    }

}
