package com.drabenex.kingdoms.domain.model;

/**
 * The clock of a challenge question: its full time, the time left below which the countdown
 * warning plays, and the tick of the countdown, all in milliseconds.
 */
public class ChallengeGameRules {

    private final int totalTimeInMillis;
    private final int warningTime;
    private final long countdownInterval;

    public ChallengeGameRules(int totalTimeInMillis, int warningTime, long countdownInterval) {
        this.totalTimeInMillis = totalTimeInMillis;
        this.warningTime = warningTime;
        this.countdownInterval = countdownInterval;
    }

    public int getTotalTimeInMillis() {
        return totalTimeInMillis;
    }

    public int getWarningTime() {
        return warningTime;
    }

    public long getCountdownInterval() {
        return countdownInterval;
    }
}
