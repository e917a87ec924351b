/*
 * Adds a top offset above the first item of a RecyclerView only, pushing the whole list down by
 * topSpacing pixels.
 */
package com.drabenex.kingdoms.views.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int topSpacing;

    public VerticalSpaceItemDecoration(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only child position 0 gets the offset. All other items, and the other three sides, are
        // left as passed in.
        if(parent.getChildPosition(view) == 0) {
            outRect.top = topSpacing;
        }
    }
}
