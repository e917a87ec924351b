package com.drabenex.kingdoms.domain.model;

/**
 * What a challenge asks: the coins it costs to start and the correct answers that win it.
 */
public class ChallengeInformation {

    private final int cost;
    private final int questionsNeeded;

    public ChallengeInformation(int cost, int questionsNeeded) {
        this.cost = cost;
        this.questionsNeeded = questionsNeeded;
    }

    public int getCost() {
        return cost;
    }

    public int getQuestionsNeeded() {
        return questionsNeeded;
    }
}
