/*
 * Listens to one card's animation; only the listener for the last card hides the fragment's root
 * view and moves on to the next question.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import android.view.View;
import android.view.animation.Animation;

class HideLastCardListener extends QuestionFragment.EmptyAnimationListener {

    final QuestionFragment fragment;
    final int index;
    final int count;

    HideLastCardListener(QuestionFragment fragment, int index, int count) {
        fragment.super();
        this.fragment = fragment;
        this.index = index;
        this.count = count;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // With count 4 only index 3 acts; a count of 0 never matches.
        if (index == count - 1) {
            fragment.rootView.setVisibility(View.GONE);
            fragment.nextQuestion();
        }
    }
}
