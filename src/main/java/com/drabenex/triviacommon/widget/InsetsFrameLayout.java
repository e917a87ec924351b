/*
 * A FrameLayout that keeps the left, top and right system-window insets for callers and lets only
 * the bottom inset through to normal inset handling. Exactly on KitKat the legacy fitSystemWindows
 * path does this. From KitKat watch onward onApplyWindowInsets does the same with WindowInsets.
 * Both paths write slots 0–2 of one shared array in left, top, right order, and slot 3 stays zero.
 */
package com.drabenex.triviacommon.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class InsetsFrameLayout extends FrameLayout {

    private int[] insets = new int[4];

    public InsetsFrameLayout(Context context) {
        super(context);
    }

    public InsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final boolean fitSystemWindows(@NonNull Rect rect) {
        // Keep the left, top and right insets and let only the bottom one be applied
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            insets[0] = rect.left;
            insets[1] = rect.top;
            insets[2] = rect.right;
            rect.left = 0;
            rect.top = 0;
            rect.right = 0;
        }
        return super.fitSystemWindows(rect);
    }

    /**
     * Get the insets
     */
    public final int[] getInsets() {
        // This returns the live array, so callers see later inset updates, and any writes they
        // make change this view's copy.
        return insets;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Below this level the insets are returned unchanged, without calling super.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            this.insets[0] = insets.getSystemWindowInsetLeft();
            this.insets[1] = insets.getSystemWindowInsetTop();
            this.insets[2] = insets.getSystemWindowInsetRight();
            // With left, top and right zeroed, super applies or consumes only the bottom inset.
            insets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
            insets = super.onApplyWindowInsets(insets);
        }
        return insets;
    }

}
