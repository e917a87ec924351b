/*
 * Forwards a click on the play-now button to playNowButtonClicked, which stops the popup sound and
 * reports the question.
 */
package com.drabenex.kingdoms.ui.game.mode;

import android.view.View;

class PlayNowClickListener implements View.OnClickListener {
	final GameModeDetailFragment_ fragment;

	PlayNowClickListener(GameModeDetailFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view_) {
		fragment.playNowButtonClicked();
	}
}
