/*
 * Carries the outcome of a batch operation on questions as read by Gson: the positions that
 * failed, those that succeeded, and the total processed.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

public class QuestionProcessedResponseDto {

    @SerializedName("failed_positions")
    private int[] failedPositions;
    @SerializedName("ok_positions")
    private int[] okPositions;
    @SerializedName("total_processed")
    private int totalProcessed;

    public QuestionProcessedResponseDto() {
    }

    /**
     * The arrays are returned and stored as given, so callers share them with this object; each
     * stays null when its key is absent from the JSON.
     */
    public int[] getFailedPositions() {
        return failedPositions;
    }

    public int[] getOkPositions() {
        return okPositions;
    }

    public int getTotalProcessed() {
        return totalProcessed;
    }

    public void setFailedPositions(int[] failedPositions) {
        this.failedPositions = failedPositions;
    }

    public void setOkPositions(int[] okPositions) {
        this.okPositions = okPositions;
    }

    public void setTotalProcessed(int totalProcessed) {
        this.totalProcessed = totalProcessed;
    }
}
