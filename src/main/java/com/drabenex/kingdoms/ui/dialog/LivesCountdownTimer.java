/*
 * Counts down on a GetMoreLivesDialog. Each tick writes the time left, as minutes and seconds,
 * into the dialog's remaining-time text. When the countdown ends, the dialog is dismissed.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.os.CountDownTimer;

import com.drabenex.kingdoms.utils.TimeUtils;

class LivesCountdownTimer extends CountDownTimer {
    final GetMoreLivesDialog dialog;

    /**
     * millisInFuture is the total time and countDownInterval the gap between ticks. For example,
     * 60000 and 1000 tick about once a second for a minute.
     */
    LivesCountdownTimer(GetMoreLivesDialog getMoreLivesDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = getMoreLivesDialog;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.dialog.dismiss();
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        String MinutesAndSecondsFromMilliseconds = TimeUtils.MinutesAndSecondsFromMilliseconds(millisUntilFinished);
        this.dialog.remainingTimeText.setText(MinutesAndSecondsFromMilliseconds);
    }
}
