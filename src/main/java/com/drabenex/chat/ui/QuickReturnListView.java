/*
 * ListView that works out its scroll offset in pixels by measuring every adapter item once and
 * caching each item's top offset. It then adds how far the first visible child has moved above the
 * top of the list.
 */
package com.drabenex.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class QuickReturnListView extends ListView {

    private boolean quickReturnEnabled = false;
    private int listHeight;
    /**
     * itemHeights[i] is the summed height of items 0 to i-1, i.e. the top of item i in a fully
     * laid-out list, not the item's own height.
     */
    private int[] itemHeights;

    public QuickReturnListView(Context context) {
        super(context);
    }

    public QuickReturnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getListHeight() {
        return listHeight;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public int getVisibleItemsHeight(){
        return listHeight;
    }



    public int getComputedScrollY() {
        int pos, nScrollY, nItemY;
        View view;

        if (getChildCount() == 0)
            return 0;

        pos = getFirstVisiblePosition();
        // Only a missing cache or a change in the adapter's item count triggers a rebuild.
        if (itemHeights == null || itemHeights.length != getAdapter().getCount())
            computeItemHeights();
        view = getChildAt(0);
        nItemY = view.getTop();
        // Example: items 50, 80 and 60 px tall give offsets 0, 50 and 130; with item 2 first and
        // its top at -20, the result is 130 + 20 = 150.
        nScrollY = itemHeights[pos] - nItemY;

        return nScrollY;
    }

    private void computeItemHeights() {
        ListAdapter adapter = getAdapter();
        int count = adapter.getCount();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int offset = 0;
        itemHeights = new int[count];
        for (int i = 0; i < count; ++i) {
            // Each item is built fresh without a recycled view and measured at most as wide as the
            // list with unbounded height.
            View child = adapter.getView(i, null, this);
            child.measure(widthSpec, heightSpec);
            itemHeights[i] = offset;
            offset += child.getMeasuredHeight();
        }
    }
}
