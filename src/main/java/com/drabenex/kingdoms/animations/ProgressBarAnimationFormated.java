/*
 * ProgressBarAnimation variant that shows each value through KingdomsUtils.getNormalizedNumber
 * instead of its plain decimal form, both on its own and inside a format string.
 */
package com.drabenex.kingdoms.animations;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabenex.kingdoms.utils.KingdomsUtils;

public class ProgressBarAnimationFormated
        extends ProgressBarAnimation {

    public ProgressBarAnimationFormated(ProgressBar bar, TextView numViewText, int from, int to) {
        super(bar, numViewText, from, to, null);
    }

    public ProgressBarAnimationFormated(ProgressBar bar, TextView numViewText, int from, int to,
            String format) throws IllegalArgumentException {
        super(bar, numViewText, from, to, format);
    }

    @Override
    protected String formatText(int progress) {
        // The normalized string fills the %s placeholder, which the base constructor requires in
        // any non-null format.
        return String.format(format, KingdomsUtils.getNormalizedNumber(progress));
    }

    @Override
    protected String formatValue(int progress) {
        return KingdomsUtils.getNormalizedNumber(progress);
    }
}
