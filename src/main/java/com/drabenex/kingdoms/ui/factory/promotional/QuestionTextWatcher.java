/*
 * Watches the additional info text field and asks AdditionalInfoFragment to update the preview's
 * visibility after every edit.
 */
package com.drabenex.kingdoms.ui.factory.promotional;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The additional info text is previewed as it is typed.
 */
class QuestionTextWatcher implements TextWatcher {
	private final AdditionalInfoFragment fragment;

	QuestionTextWatcher(AdditionalInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only afterTextChanged does any work; the other two callbacks are empty.
		fragment.updatePreviewVisibility();
	}
}
