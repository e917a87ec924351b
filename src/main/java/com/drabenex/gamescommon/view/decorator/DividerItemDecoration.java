/*
 * getItemOffsets reserves space for each divider, and onDraw draws it into that space under the
 * rows, across the list's width inside its padding. Both use the same rule: a divider below every
 * row but the last, below the last only with showLastDivider, and above the first only with
 * showFirstDivider. A null drawable, even after the theme fallback, turns both methods into
 * no-ops.
 */
package com.drabenex.gamescommon.view.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider between the rows of a vertical list: the given drawable, or the theme's list
 * divider when it is null. Optionally also above the first row and below the last one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public DividerItemDecoration(Context context, Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        if (divider == null) {
            // Reads the theme's list divider attribute and recycles the TypedArray once the
            // drawable is taken.
            TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = attributes.getDrawable(0);
            attributes.recycle();
        }
        this.divider = divider;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int height = divider.getIntrinsicHeight();
        if (position == 0 && showFirstDivider) {
            outRect.top = height;
        }
        // With 5 items only position 4 is last; with no adapter nothing counts as last, so every
        // row gets a bottom gap.
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        if (!last || showLastDivider) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = divider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = parent.getChildAdapterPosition(child);
            if (position == 0 && showFirstDivider) {
                // The divider sits in the gap above the first row, ending at its top edge minus
                // its top margin.
                int bottom = child.getTop() - params.topMargin;
                divider.setBounds(left, bottom - height, right, bottom);
                divider.draw(canvas);
            }
            boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
            if (!last || showLastDivider) {
                // Starts just below the row's bottom margin, in the gap getItemOffsets left there.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(left, top, right, top + height);
                divider.draw(canvas);
            }
        }
    }
}
