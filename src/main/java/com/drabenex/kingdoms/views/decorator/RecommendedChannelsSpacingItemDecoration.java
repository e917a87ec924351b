/*
 * Spaces the items of a grid RecyclerView so that outer edges get double spacing and the gap
 * between two columns adds up to the same double spacing. Items that fill two spans get double
 * spacing on both sides. Adapter position 0 gets no offsets from this decoration.
 */
package com.drabenex.kingdoms.views.decorator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecommendedChannelsSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public RecommendedChannelsSpacingItemDecoration(Context context, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spacingHeader = 0;
        // Position 0 leaves outRect untouched and gets no offsets here.
        if (parent.getChildAdapterPosition(view) != spacingHeader) {
            // The cast requires the RecyclerView to use a GridLayoutManager, since other layout
            // params make it throw ClassCastException.
            final GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            final int adapterPosition = layoutParams.getViewAdapterPosition();
            if (adapterPosition < 1) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            final int spanIndex = layoutParams.getSpanIndex();

            // An item with span size 2 fills the whole row in a two-column grid, so both of its
            // sides are outer edges and get double spacing.
            if (layoutParams.getSpanSize() == 2) {
                outRect.left = spacing * 2;
                outRect.top = spacing;
                outRect.right = spacing * 2;
                outRect.bottom = spacing;
            } else {
                // With spacing 8, span 0 gets left 16 and right 8, and span 1 gets left 8 and
                // right 16. The middle gap is then 8 + 8 = 16, which matches both outer edges.
                outRect.left = spanIndex == 0 ? spacing * 2 : spacing;
                // Top is 0 only when the span index equals the adapter position, for example
                // position 1 landing in span 1. Every other case gets spacing.
                outRect.top = spanIndex != adapterPosition ? spacing : 0;
                outRect.right = spanIndex == 0 ? spacing : spacing * 2;
                outRect.bottom = spacing;
            }
        }
    }
}
