/*
 * Text watcher that checks every translation view of the fragment after each edit and passes the
 * combined result to setTranslateButtonEnabled.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The translate button is enabled once every field holds a translation.
 */
class TranslationTextWatcher implements TextWatcher {

    final TranslateQuestionFragment fragment;

    TranslationTextWatcher(TranslateQuestionFragment fragment) {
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
        boolean allTranslated = true;
        for (TranslateEditView translateView : fragment.translateViews) {
            // &= does not short-circuit, so every view is checked. With an empty translateViews
            // array the result stays true and the button is enabled.
            allTranslated &= translateView.isTranslated();
        }
        fragment.setTranslateButtonEnabled(allTranslated);
    }
}
