/*
 * Stores the position and fraction pushed by onViewPagerPageChanged and paints in onDraw, first
 * the indicator, then the bottom border, then the dividers; every setter calls invalidate so a
 * change shows on the next frame.
 */
package com.drabenex.widget.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs of a {@link SlidingTabLayout}: draws the bottom border, the dividers between
 * tabs and the indicator under the selected tab, which follows the pager as it slides.
 */
class SlidingTabStrip extends LinearLayout {

    private int bottomBorderThickness = 2;
    private int selectedIndicatorThickness = 6;
    private int[] indicatorColors = {Color.WHITE};
    private int[] dividerColors = {Color.LTGRAY};

    private final Paint bottomBorderPaint = new Paint();
    private final Paint indicatorPaint = new Paint();
    private final Paint dividerPaint = new Paint();

    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; this turns drawing on.
        setWillNotDraw(false);
        bottomBorderPaint.setColor(0x26000000);
        dividerPaint.setStrokeWidth(1);
    }

    void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        invalidate();
    }

    void setDividerColors(int... colors) {
        dividerColors = colors;
        invalidate();
    }

    void setSelectedIndicatorThickness(int thickness) {
        selectedIndicatorThickness = thickness;
        invalidate();
    }

    void setBottomBorderThickness(int thickness) {
        bottomBorderThickness = thickness;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int childCount = getChildCount();

        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            // Colours cycle by tab index: with two colours, tabs 0, 2 and 4 use the first and 1
            // and 3 the second.
            int color = indicatorColors[selectedPosition % indicatorColors.length];

            // Mid-slide toward the next tab; the last tab has no next one, so its indicator stays
            // put.
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear blend of the two tabs' edges: at offset 0.25 between tabs spanning 0–270
                // and 270–540, left becomes 67 and right 337.
                left = (int) (selectionOffset * nextTitle.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1f - selectionOffset) * right);
            }
            indicatorPaint.setColor(color);
            // Both bars grow up from the bottom edge; the border drawn next paints over the
            // indicator's lowest pixels.
            canvas.drawRect(left, height - selectedIndicatorThickness, right, height, indicatorPaint);
        }

        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

        // One divider after each tab but the last, from a quarter to three quarters of the height:
        // a height of 48 gives 12 to 36.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(dividerColors[i % dividerColors.length]);
            canvas.drawLine(child.getRight(), height / 4, child.getRight(), height * 3 / 4, dividerPaint);
        }
    }
}
