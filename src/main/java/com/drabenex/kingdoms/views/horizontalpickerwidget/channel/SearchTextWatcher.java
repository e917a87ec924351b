/*
 * Forwards every search bar edit to the picker view's textChanged with the whole current text; the
 * other two callbacks do nothing.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.channel;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final HorizontalPickerWidgetViewChannel_ target;

	SearchTextWatcher(HorizontalPickerWidgetViewChannel_ view) {
		target = view;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs once per edit, so typing three characters makes three calls.
		target.textChanged(s);
	}
}
