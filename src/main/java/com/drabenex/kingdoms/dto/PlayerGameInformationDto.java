/*
 * Holds one player's result in a game: correct, wrong and answered question counts, crowns, coin
 * reward, winner and rejector flags and the player id. Only winner and rejector have setters; the
 * other fields are filled directly, as the Parcelable wrapper does through their protected access.
 */
package com.drabenex.kingdoms.dto;

import java.io.Serializable;

public class PlayerGameInformationDto implements Serializable {
	

	private static final long serialVersionUID = 1L;

	protected int wrong_answers;

	protected boolean winner;

	protected int crowns;

	protected int coins_reward;

	protected boolean rejector;

	protected int correct_answers;

	protected int question_answers;

	protected long playerId;

	public PlayerGameInformationDto() {        
	}

	public int getCoins_reward() {
		return coins_reward;
	}

	public int getCorrect_answers() {
		return correct_answers;
	}

	public int getCrowns() {
		return crowns;
	}

	/**
	 * Returns question_answers, which is stored on its own and is not computed here from
	 * correct_answers and wrong_answers.
	 */
	public int getQuestionsAnswered()
	{
		return question_answers;
	}

	public int getWrong_answers() {
		return wrong_answers;
	}

	public boolean isRejector() {
		return rejector;
	}

	public boolean isWinner() {
		return winner;
	}

	public void setRejector(boolean rejector) {
		this.rejector = rejector;
	}

	public void setWinner(boolean winner) {
		this.winner = winner;
	}
}
