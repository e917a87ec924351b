package com.drabenex.kingdoms.ui.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The question and vote screens' view animations. Each call returns a new animation, so callers
 * may set their own listener and start offset on it.
 */
public final class CanalesAnimations {

    private CanalesAnimations() {
    }

    /**
     * An answer (or its extra information) slides in from the left and fades in.
     */
    public static Animation getAnswerAnimationIn() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(400);
        set.setFillBefore(true);
        return set;
    }

    /**
     * The question comes down from above its place.
     */
    public static Animation getAppearFromTopAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(400);
        return set;
    }

    /**
     * A short grow and shrink back, for a countdown tick or a power-up that asks to be used.
     */
    public static Animation getBounceAnimation() {
        ScaleAnimation scale = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(150);
        scale.setRepeatCount(1);
        scale.setRepeatMode(Animation.REVERSE);
        return scale;
    }

    /**
     * The view leaves downwards, below its parent's bottom.
     */
    public static Animation getHideToBottomAnimation() {
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, 1f);
        translate.setInterpolator(new AccelerateInterpolator());
        translate.setDuration(400);
        translate.setFillAfter(true);
        return translate;
    }

    /**
     * The result text pops in, holds, and is pushed down out of sight.
     */
    public static Animation getQuestionResultAnimation() {
        AnimationSet set = new AnimationSet(false);
        ScaleAnimation popIn = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        popIn.setInterpolator(new OvershootInterpolator());
        popIn.setDuration(300);
        set.addAnimation(popIn);
        TranslateAnimation pushDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, 1f);
        pushDown.setInterpolator(new AccelerateInterpolator());
        pushDown.setStartOffset(1300);
        pushDown.setDuration(300);
        set.addAnimation(pushDown);
        set.setFillAfter(true);
        return set;
    }

    /**
     * Shows the view and starts on it a slide up from below its place, and returns the animation.
     */
    public static Animation getSlideUpFromBottomAnimation(View view) {
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        translate.setInterpolator(new DecelerateInterpolator());
        translate.setDuration(400);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(translate);
        return translate;
    }

    /**
     * A vote button grows in from nothing.
     */
    public static Animation getVoteButtonAnimationIn() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setInterpolator(new OvershootInterpolator());
        set.setDuration(300);
        set.setFillBefore(true);
        return set;
    }

    /**
     * A vote button shrinks away and stays hidden.
     */
    public static Animation getVoteButtonAnimationOut() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(300);
        set.setFillAfter(true);
        return set;
    }
}
