package com.drabenex.kingdoms.ui.factory.rate;

import android.view.animation.Animation;

/**
 * When the last answer button is in, the question may be skipped.
 */
class ShowAnswersEndListener implements Animation.AnimationListener {
    final RateQuestionFragment fragment;

    ShowAnswersEndListener(RateQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.setSkipEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
