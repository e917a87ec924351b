/*
 * Forwards a tap on any view it is set on to RateQuestionFragment.onLanguageClicked, without
 * reading the view.
 */
package com.drabenex.kingdoms.ui.factory.rate;

import android.view.View;

class LanguageClickListener implements View.OnClickListener {
    final RateQuestionFragment fragment;

    LanguageClickListener(RateQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLanguageClicked();
    }
}
