/*
 * Holds an answer to one question: the question id, an optional replacement question, the chosen
 * answer, a power-up and a vote, mapped to JSON keys through Gson names. The chosen answer starts
 * at NOT_ANSWERED until a setter stores a value, and isAnswered checks against that marker.
 * Equality and hashing use only questionId, so two objects for the same question match in sets and
 * maps whatever their answers.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.dto.enums.Vote;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnswerDTO implements Serializable {

    /**
     * Marks an unanswered question.
     */
    public static final int NOT_ANSWERED = -1;
	private static final long serialVersionUID = -7224862840030559695L;
    @SerializedName("question_id")
    private long questionId;
    /**
     * Boxed so it can be null; the one-argument and no-argument constructors leave it null.
     */
    @SerializedName("replace_question_id")
    private Integer replaceQuestionId;
    @SerializedName("chosen_answer")
    private int chosenAnswer = NOT_ANSWERED;
    @SerializedName("power_up")
	private PowerUp powerUp;
    /**
     * Has no SerializedName, so Gson uses the field name "vote" as its key.
     */
    private Vote vote = null;

	public AnswerDTO(long questionId, Integer replaceQuestionId) {
        this.questionId = questionId;
        this.replaceQuestionId = replaceQuestionId;
	}

	public AnswerDTO(long questionId) {
	    this.questionId = questionId;
	}

	/**
	 * Same effect as setChosenAnswer.
	 */
	public void setAnswer(int chosenAnswer) {
        this.chosenAnswer = chosenAnswer;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (AnswerDTO.class != obj.getClass())
			return false;
		AnswerDTO other = (AnswerDTO) obj;
        // Only questionId is compared; the answer, power-up, replacement and vote are ignored, and
        // the class check above keeps subclasses unequal.
        if (questionId != other.questionId)
			return false;
		return true;
	}

	public int getChosenAnswer() {
		return chosenAnswer;
	}
	
	public PowerUp getPowerUp() {
		return powerUp;
	}

	public long getQuestionId() {
		return questionId;
	}

    public Integer getReplaceQuestionId() {
        return replaceQuestionId;
    }

	public Vote getVote() {
		return vote;
	}

	public int hashCode() {
		final int prime = 31;
		int result = 1;
        // Folds the 64-bit id into 32 bits by XOR of its halves, in step with equals; for id 5 the
        // result is 31 * 1 + 5 = 36.
        result = prime * result + (int) (questionId ^ (questionId >>> 32));
		return result;
	}

	public boolean isAnswered() {
		// Any value other than -1 counts as answered, including other negative numbers.
		return chosenAnswer != NOT_ANSWERED;
	}

    public void setChosenAnswer(int chosenAnswer) {
        this.chosenAnswer = chosenAnswer;
    }

	public void setPowerUp(PowerUp powerUp) {
		this.powerUp = powerUp;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

    public void setReplaceQuestionId(Integer replaceQuestionId) {
        this.replaceQuestionId = replaceQuestionId;
    }

	public void setVote(Vote vote) {
		this.vote = vote;
	}

    public AnswerDTO() {
    }

}
