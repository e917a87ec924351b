package com.drabenex.kingdoms.ui.animation.customanimations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * A reward icon pops in from nothing, overshoots its size and settles.
 */
public class CustomCompanionRewardIconAnimator extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0f, 1.3f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 0f, 1.3f, 1f),
                ObjectAnimator.ofFloat(target, "alpha", 0f, 1f));
    }
}
