package com.drabenex.kingdoms.domain.model;

/**
 * Progress towards the companion's reward: correct answers given so far and those needed.
 */
public class CompanionRewardStatus {

    private final int currentCorrectAnswers;
    private final int correctAnswersNeeded;

    public CompanionRewardStatus(int currentCorrectAnswers, int correctAnswersNeeded) {
        this.currentCorrectAnswers = currentCorrectAnswers;
        this.correctAnswersNeeded = correctAnswersNeeded;
    }

    public int getCurrentCorrectAnswers() {
        return currentCorrectAnswers;
    }

    public int getCorrectAnswersNeeded() {
        return correctAnswersNeeded;
    }
}
