/*
 * Captures the left, top and right system window insets into an int array and lets the frame apply
 * only the bottom inset as padding. On API 19 the fitSystemWindows path zeroes those sides of the
 * rect before passing it on. On API 20 and later, onApplyWindowInsets passes on a bottom-only copy
 * instead. getInsets hands out the live array, so readers see values written by later inset
 * passes.
 */
package com.drabenex.tools.navigation;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * FrameLayout that stores the left, top and right system window insets and consumes them,
 * leaving only the bottom inset to be applied.
 */
public final class CustomInsetsFrameLayout extends FrameLayout {

    /**
     * Indexes 0, 1 and 2 hold the left, top and right insets in pixels.
     */
    private int[] insets = new int[4];

    public CustomInsetsFrameLayout(Context context) {
        super(context);
    }

    public CustomInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final boolean fitSystemWindows(@NonNull Rect insets) {
        // The check is for equality, so only API 19 takes this path; later levels are handled in
        // onApplyWindowInsets.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;

            insets.top = insets.left = insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    public final int[] getInsets() {
        return insets;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            this.insets[0] = insets.getSystemWindowInsetLeft();
            this.insets[1] = insets.getSystemWindowInsetTop();
            this.insets[2] = insets.getSystemWindowInsetRight();

            insets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());

            return super.onApplyWindowInsets(insets);
        }
        // Below API 20 the insets are returned untouched and the superclass is not called.
        return insets;
    }

}
