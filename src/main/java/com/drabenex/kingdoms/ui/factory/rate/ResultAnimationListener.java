package com.drabenex.kingdoms.ui.factory.rate;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the correct/incorrect text has played, it is hidden and the vote buttons come in.
 */
class ResultAnimationListener implements Animation.AnimationListener {
    final RateQuestionFragment fragment;

    ResultAnimationListener(RateQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.answerResultTextView.setVisibility(View.GONE);
        fragment.showRateButtons();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
