/*
 * Listens to a row's hide animation and, when it ends, posts a runnable that makes the row's
 * options strip INVISIBLE.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.view.animation.Animation;

class HideOptionsAnimationListener implements Animation.AnimationListener {

	final FriendsPanelOptionsView optionsView;

	HideOptionsAnimationListener(FriendsPanelOptionsView view) {
		optionsView = view;
	}

	@Override
	public void onAnimationEnd(Animation pAnimation) {
		// The change is posted so that it runs after the animation callback returns.
		optionsView.post(new HideOptionsRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation pAnimation) {
	}

	@Override
	public void onAnimationStart(Animation pAnimation) {
	}
}
