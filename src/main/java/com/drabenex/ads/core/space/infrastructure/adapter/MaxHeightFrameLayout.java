/*
 * A FrameLayout that is never measured taller than the height given at construction.
 */
package com.drabenex.ads.core.space.infrastructure.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;

public final class MaxHeightFrameLayout extends FrameLayout {
    private final int maxHeight;

    public MaxHeightFrameLayout(@NotNull Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    // Caps the measured height at maxHeight
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored; AT_MOST lets the content be shorter than maxHeight.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }
}
