/*
 * Sets a row's options strip VISIBLE, reaching the row through the show listener that posted this
 * runnable.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.view.View;

class ShowOptionsRunnable implements Runnable {

	final ShowOptionsAnimationListener animationListener;

	ShowOptionsRunnable(ShowOptionsAnimationListener pShowOptionsAnimationListener) {
		animationListener = pShowOptionsAnimationListener;
	}

	@Override
	public void run() {
		// getOptions may return null, and in that case nothing changes.
		View options = animationListener.optionsView.getOptions();
		if(options != null){
			options.setVisibility(View.VISIBLE);
		}
	}

}
