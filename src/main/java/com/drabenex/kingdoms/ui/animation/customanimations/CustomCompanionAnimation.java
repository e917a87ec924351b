package com.drabenex.kingdoms.ui.animation.customanimations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * The companion pops in: it grows past its size, settles back and fades in at the same time.
 */
public class CustomCompanionAnimation extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0.3f, 1.15f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 0.3f, 1.15f, 1f),
                ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 1f));
    }
}
