/*
 * Click listener that opens the fragment's language picker on each tap; the clicked view itself is
 * not used.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.view.View;

class LanguageButtonClickListener implements View.OnClickListener {
    final SuggestQuestionEditFragment fragment;

    LanguageButtonClickListener(SuggestQuestionEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLanguagePicker();
    }
}
