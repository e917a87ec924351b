/*
 * Forwards a tap on any view it is set on to RateQuestionFragment.dislikeButtonClicked, without
 * reading the view.
 */
package com.drabenex.kingdoms.ui.factory.rate;

import android.view.View;

class DislikeClickListener implements View.OnClickListener {
    final RateQuestionFragment fragment;

    DislikeClickListener(RateQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dislikeButtonClicked();
    }
}
