package com.drabenex.kingdoms.ui.factory.rate;

import android.view.animation.Animation;

/**
 * Once the last vote button has left, the next question is fetched.
 */
class VoteButtonsOutListener implements Animation.AnimationListener {
    final RateQuestionFragment fragment;

    VoteButtonsOutListener(RateQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.nextQuestion();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
