/*
 * Adds answered and remaining question counts, read from "actual_questions" and
 * "remaining_questions", to the book data it extends; isEmpty always reports false for this type.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

public class NextBookDto extends BookDto {

	@SerializedName("actual_questions")
	protected int answeredQuestions;

	@SerializedName("remaining_questions")
	protected int remainingQuestions;

    public int getAnsweredQuestions() {
        return answeredQuestions;
    }

    public int getRemainingQuestions() {
        return remainingQuestions;
    }

    public boolean isEmpty() {
        return false;
    }
}
