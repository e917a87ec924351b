/*
 * Sets a row's options strip INVISIBLE, reaching the row through the hide listener that posted
 * this runnable.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.view.View;

class HideOptionsRunnable implements Runnable {

	final HideOptionsAnimationListener animationListener;

	HideOptionsRunnable(HideOptionsAnimationListener pHideOptionsAnimationListener) {
		animationListener = pHideOptionsAnimationListener;
	}

	@Override
	public void run() {
		// getOptions may return null, and in that case nothing changes.
		View options = animationListener.optionsView.getOptions();
		if(options != null){
			options.setVisibility(View.INVISIBLE);
		}
	}

}
