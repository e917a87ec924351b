/*
 * Runs a one-second ValueAnimator from 0 to 1 and, on each frame, sets progress to that fraction
 * of toValue. An end listener then sets toValue exactly.
 */
package com.drabenex.gamescommon.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar that fills up to a value out of a maximum with an animation. While it runs, the
 * value it fills to can still be moved.
 */
public class PercentageProgressBar extends ProgressBar {

    private ValueAnimator animator;
    private int toValue;

    public PercentageProgressBar(Context context) {
        this(context, null);
    }

    public PercentageProgressBar(Context context, AttributeSet attrs) {
        // Passes the horizontal style attribute as the default, so the bar is horizontal without a
        // style in XML.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public PercentageProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getToValue() {
        return toValue;
    }

    public void setToValue(int toValue) {
        this.toValue = toValue;
    }

    public boolean isInAnimation() {
        return animator != null && animator.isRunning();
    }

    /**
     * Fills from empty to value, out of max.
     */
    public void startProgressAnimation(int value, int max) {
        // A running animation is cancelled first. Cancelling fires its end listener, which sets
        // the old toValue before the new animation starts over from zero.
        if (animator != null) {
            animator.cancel();
        }
        toValue = value;
        setMax(max);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        // Reads the field each frame, so setToValue moves the target: value 80, max 100 and
        // fraction 0.5 give progress 40; changing the target to 60 at that point gives 30.
        animator.addUpdateListener(animation -> setProgress((int) (toValue * (float) animation.getAnimatedValue())));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setProgress(toValue);
            }
        });
        animator.start();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (animator != null) {
            animator.cancel();
        }
    }
}
