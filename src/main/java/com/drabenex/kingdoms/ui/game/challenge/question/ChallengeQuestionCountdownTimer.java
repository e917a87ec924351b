package com.drabenex.kingdoms.ui.game.challenge.question;

import android.os.CountDownTimer;

/**
 * The challenge question's countdown: each tick and the end of the time go to the presenter. The
 * time left is kept for the answer sent when the player answers.
 */
class ChallengeQuestionCountdownTimer extends CountDownTimer {

    private final ChallengeQuestionMVP.Presenter presenter;
    private long remainingMilliseconds;

    ChallengeQuestionCountdownTimer(long totalMilliseconds, long intervalInMilliseconds, ChallengeQuestionMVP.Presenter presenter) {
        super(totalMilliseconds, intervalInMilliseconds);
        this.presenter = presenter;
        this.remainingMilliseconds = totalMilliseconds;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        remainingMilliseconds = millisUntilFinished;
        presenter.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        remainingMilliseconds = 0;
        presenter.onTimeIsUp();
    }

    long getRemainingMilliseconds() {
        return remainingMilliseconds;
    }
}
