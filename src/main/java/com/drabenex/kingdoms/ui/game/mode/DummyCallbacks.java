/*
 * Callbacks implementation handed out by the fragment's getDummyCallbacks, whose onGoToQuestion
 * ignores the question it is given.
 */
package com.drabenex.kingdoms.ui.game.mode;

import com.drabenex.kingdoms.dto.QuestionValuesDto;

class DummyCallbacks implements GameModeDetailFragment.Callbacks {
	final GameModeDetailFragment fragment;

	DummyCallbacks(GameModeDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGoToQuestion(QuestionValuesDto dto) {
	}
}
