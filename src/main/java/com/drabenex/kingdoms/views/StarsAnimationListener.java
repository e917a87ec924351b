/*
 * An animation listener that shows a CrownView's stars container when the animation starts and
 * hides it again when it ends. It uses INVISIBLE, so the container keeps its space. Repeats change
 * nothing.
 */
package com.drabenex.kingdoms.views;

import android.view.View;
import android.view.animation.Animation;

/**
 * The stars show only while their animation runs.
 */
class StarsAnimationListener implements Animation.AnimationListener {

    final CrownView crownView;

    StarsAnimationListener(CrownView crownView) {
        this.crownView = crownView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        crownView.starsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        crownView.starsContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
