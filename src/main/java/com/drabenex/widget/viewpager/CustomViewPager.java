package com.drabenex.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A {@link ViewPager} that catches any exception thrown while checking scrollability
 * and reports that it cannot scroll instead.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any exception from checking the children is logged and reported as not scrollable, so the
     * pager can still take the drag instead of crashing.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        try {
            return super.canScroll(v, checkV, dx, x, y);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
