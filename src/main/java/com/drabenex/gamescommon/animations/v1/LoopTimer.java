/*
 * A CountDownTimer that restarts every animated part of its AnimatedView on each tick; the view
 * sets a very long lifetime, so the timer serves as a repeating loop.
 */
package com.drabenex.gamescommon.animations.v1;

import android.os.CountDownTimer;

class LoopTimer extends CountDownTimer {

	final AnimatedView view;

	LoopTimer(AnimatedView view, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.view = view;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onTick(long millisUntilFinished) {
		view.restartFrames();
	}
}
