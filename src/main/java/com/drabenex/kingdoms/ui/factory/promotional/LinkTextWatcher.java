package com.drabenex.kingdoms.ui.factory.promotional;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An edited link is no longer the one checked: its check mark goes until the field loses focus
 * again (LinkFocusChangeListener).
 */
class LinkTextWatcher implements TextWatcher {
	private final AdditionalInfoFragment fragment;

	LinkTextWatcher(AdditionalInfoFragment fragment) {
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
		fragment.linkInput.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}
}
