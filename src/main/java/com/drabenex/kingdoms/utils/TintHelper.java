/*
 * Sets a view's background color filter from a TintState. With a tint list, the color is the
 * list's color for the view's current drawable state; with only a mode, it is transparent. The
 * mode is the state's own or SRC_IN, and with neither flag set the filter is cleared.
 */
package com.drabenex.kingdoms.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Background tinting for the platforms that do not do it themselves (before Lollipop).
 */
public final class TintHelper {

    public static final boolean shouldTint = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;

    private TintHelper() {
    }

    public static void applyTint(View view, TintState tint) {
        // mutate gives this background its own state, so the filter does not spread to other
        // drawables loaded from the same resource.
        Drawable background = view.getBackground().mutate();
        if (tint.hasTintList || tint.hasTintMode) {
            int color = tint.hasTintList
                    ? tint.tintList.getColorForState(view.getDrawableState(), tint.tintList.getDefaultColor())
                    : Color.TRANSPARENT;
            PorterDuff.Mode mode = tint.hasTintMode ? tint.tintMode : PorterDuff.Mode.SRC_IN;
            background.setColorFilter(new PorterDuffColorFilter(color, mode));
        } else {
            background.clearColorFilter();
        }
        view.invalidate();
    }
}
