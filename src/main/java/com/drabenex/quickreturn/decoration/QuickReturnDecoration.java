package com.drabenex.quickreturn.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves room above the first item for the quick return view that floats over the list, and
 * passes everything else on to the decoration it wraps (when there is one).
 */
public class QuickReturnDecoration extends RecyclerView.ItemDecoration {

    private final RecyclerView.ItemDecoration decoration;
    private final View quickReturnView;

    public QuickReturnDecoration(RecyclerView.ItemDecoration decoration, View quickReturnView) {
        this.decoration = decoration;
        this.quickReturnView = quickReturnView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (decoration != null) {
            decoration.getItemOffsets(outRect, view, parent, state);
        }
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top += quickReturnView.getHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (decoration != null) {
            decoration.onDraw(c, parent, state);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (decoration != null) {
            decoration.onDrawOver(c, parent, state);
        }
    }
}
