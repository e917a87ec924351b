/*
 * Thin CountDownTimer that forwards each tick's remaining milliseconds, and the final expiry, to a
 * single listener such as the unlocking popup.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.forceunlock;

import android.os.CountDownTimer;

class UnlockCountDownTimer extends CountDownTimer {

    interface CountDownListener {
        void updateTime(long timeLeftInMillis);
        void onFinished();
    }

    private final CountDownListener listener;

    public UnlockCountDownTimer(CountDownListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    /**
     * Runs once the full duration has passed; the unlocking popup dismisses itself in response.
     */
    @Override
    public void onFinish() {
        listener.onFinished();
    }

    @Override
    public void onTick(long timeLeftInMillis) {
        listener.updateTime(timeLeftInMillis);
    }
}
