/*
 * Wraps one page of a question query: the channel-grouped question lists under "result", the page
 * number and the total entry count.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionQueryListDto {

    @SerializedName("result")
    private List<QuestionListDTO> questionListDtos;
    private int page;

    @SerializedName("total_entries")
    private int totalEntries;

    public QuestionQueryListDto() {

    }

    public int getPage() {
        return page;
    }

    /**
     * This class has no setter for the list, so it is filled only by Gson; it is null when the key
     * is missing.
     */
    public List<QuestionListDTO> getResult() {
        return questionListDtos;
    }

    public int getTotalEntries() {
        return totalEntries;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotalEntries(int totalEntries) {
        this.totalEntries = totalEntries;
    }

}
