/*
 * Plays a slide from the right, a tilt and a fade-in together on the target view.
 */
package com.drabenex.kingdoms.ui.animation.customanimations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * The bonus image slides in from the right, tilted, and fades in.
 */
public class CustomCompanionBonusSlideAnimation extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        // Slides in from one view width away. Before layout the width is 0, so half the screen
        // width is used instead; for example, a screen 1080 px wide gives 540 px.
        float distance = target.getWidth() > 0 ? target.getWidth() : target.getResources().getDisplayMetrics().widthPixels / 2f;
        // The rotation runs from 0 to 15 degrees, so the view ends up tilted.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "translationX", distance, 0f),
                ObjectAnimator.ofFloat(target, "rotation", 0f, 15f),
                ObjectAnimator.ofFloat(target, "alpha", 0f, 1f));
    }
}
