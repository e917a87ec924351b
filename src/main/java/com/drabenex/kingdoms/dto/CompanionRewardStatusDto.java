/*
 * Holds two answer counts from the JSON, correct answers so far and the number needed; missing
 * keys read as 0.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanionRewardStatusDto implements Serializable {

    @SerializedName("amount_correct_answers")
    protected int currentCorrectAnswers;

    @SerializedName("needed_amount_correct_answers")
    protected int correctAnswersNeeded;

    public int getCorrectAnswersNeeded() {
        return correctAnswersNeeded;
    }

    public int getCurrentCorrectAnswers() {
        return currentCorrectAnswers;
    }
}
