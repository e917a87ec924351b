/*
 * Click listener that opens the fragment's region picker on each tap; the clicked view itself is
 * not used.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.view.View;

class CountryButtonClickListener implements View.OnClickListener {
    final SuggestQuestionEditFragment fragment;

    CountryButtonClickListener(SuggestQuestionEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showRegionPicker();
    }
}
