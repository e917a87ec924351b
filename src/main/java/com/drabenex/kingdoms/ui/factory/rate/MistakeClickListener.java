/*
 * Forwards a tap on any view it is set on to RateQuestionFragment.mistakeButtonClicked, without
 * reading the view.
 */
package com.drabenex.kingdoms.ui.factory.rate;

import android.view.View;

class MistakeClickListener implements View.OnClickListener {
    final RateQuestionFragment fragment;

    MistakeClickListener(RateQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mistakeButtonClicked();
    }
}
