/*
 * When the result text's animation ends, hides that text, slides out every answer button and
 * starts hiding the question.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import android.view.View;
import android.view.animation.Animation;

class SlideOutAnimationListener extends QuestionFragment.EmptyAnimationListener {

    final QuestionFragment fragment;

    SlideOutAnimationListener(QuestionFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        fragment.resultText.clearAnimation();
        fragment.resultText.setVisibility(View.GONE);

        for (int i = 0; i < fragment.answerButtons.length; i++) {
            // Only the last button gets SlideOutDoneListener, so showAnsweredQuestion runs once;
            // with no buttons it never runs.
            if (i == fragment.answerButtons.length - 1) {
                fragment.answerButtons[i].startSlideOutAnimation(new SlideOutDoneListener(this));
            } else {
                fragment.answerButtons[i].startSlideOutAnimation();
            }
        }
        // Starts right away, without waiting for the button slides to finish.
        fragment.hideQuestionAnimated();
    }
}
