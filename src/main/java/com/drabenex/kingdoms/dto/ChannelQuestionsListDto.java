/*
 * One page of channel entries from a paged response: the page number, the entries on it, and
 * total_entries across all pages.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChannelQuestionsListDto implements Serializable {

    private int page;
    private List<ChannelQuestionsDto> result;
    @SerializedName("total_entries")
    private int totalEntries;

    public int getPage() {
        return page;
    }

    public List<ChannelQuestionsDto> getResult() {
        return result;
    }

    public int getTotalEntries() {
        return totalEntries;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setResult(List<ChannelQuestionsDto> result) {
        this.result = result;
    }

    public void setTotalEntries(int totalEntries) {
        this.totalEntries = totalEntries;
    }

}
