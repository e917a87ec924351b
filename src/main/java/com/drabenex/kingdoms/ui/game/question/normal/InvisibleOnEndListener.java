/*
 * Makes the fragment's question container invisible when the animation it listens to ends.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import android.view.View;
import android.view.animation.Animation;

class InvisibleOnEndListener extends QuestionFragment.EmptyAnimationListener {

    final QuestionFragment fragment;

    InvisibleOnEndListener(QuestionFragment fragment) {
        // The inner superclass needs the fragment as its enclosing instance, hence the qualified
        // super call.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // INVISIBLE keeps the container's layout space, unlike GONE.
        fragment.questionContainer.setVisibility(View.INVISIBLE);
    }
}
