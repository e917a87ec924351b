/*
 * Listens to a row's show animation and, when it starts, posts a runnable that makes the row's
 * options strip VISIBLE.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.view.animation.Animation;

class ShowOptionsAnimationListener implements Animation.AnimationListener {

	final FriendsPanelOptionsView optionsView;

	ShowOptionsAnimationListener(FriendsPanelOptionsView view) {
		optionsView = view;
	}

	@Override
	public void onAnimationEnd(Animation pAnimation) {
	}

	@Override
	public void onAnimationRepeat(Animation pAnimation) {
	}

	@Override
	public void onAnimationStart(Animation pAnimation) {
		// The change is posted so the strip becomes visible while it slides in, rather than after
		// the slide ends.
		optionsView.post(new ShowOptionsRunnable(this));
	}

}
