/*
 * Draws divider lines between the children of a RecyclerView that uses a LinearLayoutManager. The
 * drawable is taken from the theme's listDivider attribute. onDrawOver lays each line across the
 * list's padded width or height and places it against each visible child's leading edge, with
 * optional extra lines before the first child and after the last. Any other layout manager makes
 * drawing throw.
 */
package com.drabenex.kingdoms.views.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Null when the theme defines no listDivider; then nothing is drawn.
     */
    private Drawable divider;
    private boolean drawFirstDivider = false;
    private boolean drawLastDivider = false;

    public DividerItemDecoration(Context context,  AttributeSet attrs) {
        // The TypedArray must be recycled after the drawable is read.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        divider = ta.getDrawable(0);
        ta.recycle();
    }

    public DividerItemDecoration(Context context,  AttributeSet attrs, boolean drawFirstDivider, boolean drawLastDivider) {
        this(context, attrs);
        this.drawFirstDivider = drawFirstDivider;
        this.drawLastDivider = drawLastDivider;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        // With no drawable, drawing falls back to the base decoration.
        if (divider == null)
        {
            super.onDrawOver(c, parent, state);
            return;
        }

        int left = 0, right = 0, top = 0, bottom = 0, size;
        int orientation = getOrientation(parent);
        int childCount = parent.getChildCount();

        // A vertical list fixes the left and right edges to the padded width, leaving top and
        // bottom to be set for each child; a horizontal list does the reverse.
        if (orientation == LinearLayoutManager.VERTICAL)
        {
            size = divider.getIntrinsicHeight();
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        }
        else
        { //horizontal
            size = divider.getIntrinsicWidth();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // Starting at index 1 skips the line above the first child, so only gaps between children
        // get one unless drawFirstDivider is set.
        for (int i = drawFirstDivider ? 0 : 1; i < childCount; i++)
        {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts at the child's top minus its top margin and extends by the
                // drawable's intrinsic height; e.g. top 200, margin 8 and height 2 give bounds 192
                // to 194.
                top = child.getTop() - params.topMargin;
                bottom = top + size;
            } else { //horizontal
                left = child.getLeft() - params.leftMargin;
                right = left + size;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        // The extra line sits just past the last visible child's bottom or right margin; an empty
        // list draws none.
        if (drawLastDivider && childCount > 0)
        {

            View child = parent.getChildAt(childCount - 1);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (orientation == LinearLayoutManager.VERTICAL) {
                top = child.getBottom() + params.bottomMargin;
                bottom = top + size;
            } else { //horizontal
                left = child.getRight() + params.rightMargin;
                right = left + size;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Throws IllegalStateException when the layout manager is not a LinearLayoutManager, including
     * when none is set, because the orientation is needed to place the lines.
     */
    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }
}
