package com.drabenex.kingdoms.ui.animation.customanimations;

import android.view.animation.Animation;

/**
 * Animation listener that only reports the end of the animation to its callback.
 */
public class AnimationEndedListener implements Animation.AnimationListener {

    private final AnimationCallback callback;

    public AnimationEndedListener(AnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.onAnimationEnded();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
