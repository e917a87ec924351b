/*
 * An animator that turns its target from a fixed starting angle to zero.
 */
package com.drabenex.kingdoms.ui.animation.customanimations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * Rotates the target from the given angle back to upright.
 */
public class CustomStraightenRotationAnimation extends BaseViewAnimator {

    /**
     * Starting angle in degrees, fixed at construction, so every run of one instance starts from
     * it.
     */
    private final float fromDegrees;

    public CustomStraightenRotationAnimation(float fromDegrees) {
        this.fromDegrees = fromDegrees;
    }

    @Override
    protected void prepare(View target) {
        // Starts from fromDegrees, not from the view's current rotation; for example, 15 turns the
        // view from 15 degrees back to 0.
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "rotation", fromDegrees, 0f));
    }
}
