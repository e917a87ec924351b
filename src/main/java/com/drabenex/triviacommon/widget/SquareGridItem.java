package com.drabenex.triviacommon.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Grid tile that inflates the given layout into itself and is always as tall as it is wide.
 */
public class SquareGridItem extends FrameLayout {

    public SquareGridItem(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
