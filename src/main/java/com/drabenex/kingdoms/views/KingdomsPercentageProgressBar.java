/*
 * Progress bar with a percentage label. It animates by running a TranslateAnimation on a dummy
 * view and using each animation frame to update the bar and the text. The bar's maximum is fixed
 * at 1000, so progress moves in finer steps than whole percents. targetValue is read on every
 * frame, so calling setToValue during a run moves the end point; the listener methods only track
 * whether an animation is running.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class KingdomsPercentageProgressBar extends RelativeLayout implements Animation.AnimationListener
{
    ProgressBar progressBar;
    View dummyView;
    TextView progressNumber;
    private long duration = 1000;
    private int targetValue = 0;
    private boolean animating = false;

    public KingdomsPercentageProgressBar(Context context)
    {
        super(context);
    }

    public KingdomsPercentageProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public KingdomsPercentageProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public void animateProgress(int fromValue, int finalValue)
    {
        // Maps values onto the 1000-step bar: fromValue 50 with finalValue 200 gives scale 5, so
        // the last frame sets progress 250 and shows 25.
        final float scale = 1000.0f / finalValue;
        // The frames scale targetValue, so the bar ends at fromValue relative to finalValue, and
        // getToValue then returns fromValue.
        this.targetValue = fromValue;

        // Update the progress bar's total
        progressBar.setMax(1000);

        // The animation runs on a dummy view and only drives the progress updates
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f)
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                super.applyTransformation(interpolatedTime, t);

                // Progress bar is updated with 3 decimals precision. Text is shown as integer percentage
                float translate = (targetValue * interpolatedTime * scale);
                String progressPercentage = String.valueOf((int) ((translate / 1000.0f) * 100.0f));
                progressNumber.setText(progressPercentage);
                progressBar.setProgress((int) translate);
            }
        };

        animation.setDuration(duration);
        animation.setAnimationListener(this);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // The animation is attached to dummyView, so only that view moves; the bar and text change
        // through applyTransformation.
        dummyView.startAnimation(animation);
    }

    public void setToValue(int toValue)
    {
        this.targetValue = toValue;
    }

    @Override
    public void clearAnimation()
    {
        super.clearAnimation();
        // The running animation belongs to dummyView, so clearing only this layout would not stop
        // it.
        dummyView.clearAnimation();
    }

    // AnimationListener methods

    @Override
    public void onAnimationStart(Animation animation)
    {
        // animating stays true from the start callback until the end callback.
        this.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        this.animating = false;
    }

    public int getToValue()
    {
        return this.targetValue;
    }
}
