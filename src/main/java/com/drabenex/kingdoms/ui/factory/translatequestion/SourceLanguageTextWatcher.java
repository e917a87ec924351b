package com.drabenex.kingdoms.ui.factory.translatequestion;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * When the source language shown changes, the options menu is built again (Skip depends on the
 * questions queued for the language pair).
 */
class SourceLanguageTextWatcher implements TextWatcher {

    final TranslateQuestionFragment fragment;

    SourceLanguageTextWatcher(TranslateQuestionFragment fragment) {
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
        fragment.refreshOptionsMenu();
    }
}
