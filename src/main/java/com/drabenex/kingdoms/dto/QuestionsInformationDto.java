/*
 * Holds counts of approved, rejected and suggested questions plus an overall question total,
 * mapped from snake_case JSON keys by Gson. The fields are public, so the Parcelable wrapper and
 * other code can also set them directly.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionsInformationDto implements Serializable {

    @SerializedName("number_of_approved_questions")
    public int numberOfApproved = 0;

    /**
     * This count is a boxed Integer, so a missing JSON key leaves it null. The other three counts
     * start at 0 instead.
     */
    @SerializedName("number_of_questions")
    public Integer numberOfQuestions;

    @SerializedName("number_of_rejected_questions")
    public int numberOfRejected = 0;

    @SerializedName("number_of_suggested_questions")
    public int numberOfSuggested = 0;

    public int getNumberOfApproved() {
        return numberOfApproved;
    }

    public Integer getNumberOfQuestions() {
        return numberOfQuestions;
    }

    public int getNumberOfRejected() {
        return numberOfRejected;
    }

    public int getNumberOfSuggested() {
        return numberOfSuggested;
    }
}
