/*
 * Rewinds and replays one part's drawable when posted by FrameAnimationView.
 */
package com.drabenex.gamescommon.animations.v1;

class RestartRunnable implements Runnable {

	final AnimatedView.FrameAnimationView view;

	RestartRunnable(AnimatedView.FrameAnimationView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// Stopping first matters because AnimationDrawable.start is ignored while the drawable is
		// already running.
		view.drawable.stop();
		view.drawable.start();
	}

}
