/*
 * Focus listener for the editor's link input that checks the trimmed link when focus leaves a
 * non-empty field. A web URL that is not an e-mail address gets a verified icon at the end of the
 * field, and any other value gets the must-be-URL error.
 */
package com.drabenex.kingdoms.ui.factory.promotional;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.drabenex.kingdoms.R;

class LinkFocusChangeListener implements View.OnFocusChangeListener {
	private final AdditionalInfoFragment fragment;

	LinkFocusChangeListener(AdditionalInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		String link = fragment.linkInput.getEditText().getText().toString().trim();
		if (!hasFocus &&
				!TextUtils.isEmpty(link)) {
			if (Patterns.WEB_URL.matcher(link).matches() &&
					!Patterns.EMAIL_ADDRESS.matcher(link).matches()) {
				// Uses the same URL and e-mail tests that validateLinks applies on save.
				fragment.linkInput.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.text_verified, 0);
			} else {
				fragment.linkInput.getEditText().setError(fragment.getString(R.string.web_must_be_url));
			}
		}

	}
}
