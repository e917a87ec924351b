package com.drabenex.kingdoms.ui.animation.customanimations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * Changes nothing on the target: it only lasts its duration, so its end callback comes after a
 * pause.
 */
public class CustomDelayAnimation extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), target.getAlpha()));
    }
}
