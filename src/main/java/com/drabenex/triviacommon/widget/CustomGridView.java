package com.drabenex.triviacommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical grid of square gallery tiles, built in code by the gallery page.
 */
public class CustomGridView extends RecyclerView {

    private static final int COLUMNS = 3;

    public CustomGridView(Context context) {
        this(context, null);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setHasFixedSize(true);
    }
}
