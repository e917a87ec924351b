/*
 * Android Animation that steps a ProgressBar between two values and mirrors the current value into
 * a TextView. Each frame interpolates the value and updates the views only when the integer
 * changes. The text comes from formatValue when there is no format and from formatText otherwise,
 * and subclasses can override both.
 */
package com.drabenex.kingdoms.animations;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressBarAnimation extends Animation {
    private final ProgressBar progressBar;
    private final TextView textView;
    protected final int from;
    protected final int to;
    protected final String format;
    /**
     * Starts at -1 so that the first frame normally differs and updates the views.
     */
    private int lastProgress = -1;

    public ProgressBarAnimation(ProgressBar bar, TextView numViewText, int from, int to) {
        this(bar, numViewText, from, to, null);
    }

    public ProgressBarAnimation(ProgressBar bar, TextView numViewText, int from, int to,
            String format) throws IllegalArgumentException {
        progressBar = bar;
        textView = numViewText;
        this.from = from;
        this.to = to;
        this.format = format;
        if (format != null) {
            // A non-null format without %s is rejected, because formatText inserts the value
            // through that placeholder.
            if (!format.contains("%s")) {
                throw new IllegalArgumentException("Format string must contain '%s'");
            }
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // The value moves linearly with the interpolated time: from 20 to 80 at time 0.5 gives 20
        // + 60 * 0.5 = 50. The cast truncates toward zero.
        final int progress = (int) (from + (to - from) * interpolatedTime);
        if (progress != lastProgress) {
            lastProgress = progress;
            progressBar.setProgress(progress);
            if ( format == null ) {
                textView.setText(formatValue(progress));
            }
            else {
                textView.setText(formatText(progress));
            }
        }
    }

    protected String formatText(final int progress) {
        return String.format(format, String.valueOf(progress));
    }

    protected String formatValue(final int progress) {
        return String.valueOf(progress);
    }

}
