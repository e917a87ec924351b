/*
 * Calls showAnsweredQuestion on the owning listener's fragment when the last answer button's
 * slide-out ends.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import android.view.animation.Animation;

class SlideOutDoneListener extends QuestionFragment.EmptyAnimationListener {

    final SlideOutAnimationListener owner;

    SlideOutDoneListener(SlideOutAnimationListener owner) {
        // The enclosing instance for the inner superclass is taken from the owner's fragment.
        owner.fragment.super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.fragment.showAnsweredQuestion();
    }
}
