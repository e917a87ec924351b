/*
 * Forwards a tap on any view it is set on to RateQuestionFragment.likeButtonClicked, without
 * reading the view.
 */
package com.drabenex.kingdoms.ui.factory.rate;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final RateQuestionFragment fragment;

    LikeClickListener(RateQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.likeButtonClicked();
    }
}
