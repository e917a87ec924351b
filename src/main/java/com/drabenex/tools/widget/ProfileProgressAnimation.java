/*
 * Animates a profile bar's win and loss counters and its two progress bars from zero up to their
 * final values as the interpolated time runs from 0 to 1. On each frame it scales the bar's counts
 * and ratios by that time. A counter's text is rewritten only when its rounded value has not
 * dropped below the last one shown, which lastFirstValue and lastSecondValue remember across
 * frames.
 */
package com.drabenex.tools.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProfileProgressAnimation extends Animation {

    final ProfileProgressBar bar;
    private int lastFirstValue = 0;
    private int lastSecondValue = 0;

    ProfileProgressAnimation(ProfileProgressBar bar) {
        super();
        this.bar = bar;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        // Scales the final win count by the eased time, e.g. 12 wins at time 0.5 rounds to 6.
        int progress = Math.round(bar.wins * interpolatedTime);
        // Only update the counter when it does not go backwards
        if(progress>=lastFirstValue) {
            lastFirstValue = progress;
            bar.winsText.setText(String.valueOf(lastFirstValue));
        }

        // The bar fills to its share of the maximum, e.g. max 100, time 0.5 and winRatio 0.6 give
        // 30; the int cast truncates.
        bar.winProgressBar.setProgress((int) (bar.winProgressBar.getMax() * interpolatedTime * bar.winRatio));

        // The same counter scheme is used for losses, guarded by lastSecondValue.
        progress = Math.round(bar.loses * interpolatedTime);

        if(progress>=lastSecondValue) {
            lastSecondValue = progress;
            bar.losesText.setText(Integer.toString(lastSecondValue));
        }

        bar.lossProgressBar.setProgress((int) (bar.lossProgressBar.getMax() * interpolatedTime * bar.lossRatio));
    }

}
