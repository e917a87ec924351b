package com.drabenex.quickreturn.listeners;

import android.view.View;
import android.widget.AbsListView;

/**
 * Slides the quick return view up out of sight as the list scrolls down, and back in as soon as
 * it scrolls up. The scroll is measured from the top of the first visible row.
 */
public class QuickReturnListViewOnScrollListener implements AbsListView.OnScrollListener {

    private final View quickReturnView;
    private int lastFirstItem = -1;
    private int lastTop;

    public QuickReturnListViewOnScrollListener(View quickReturnView) {
        this.quickReturnView = quickReturnView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        if (first == null) {
            return;
        }
        int top = first.getTop();
        if (lastFirstItem == firstVisibleItem) {
            int dy = lastTop - top;
            float translation = quickReturnView.getTranslationY() - dy;
            quickReturnView.setTranslationY(Math.max(-quickReturnView.getHeight(), Math.min(0, translation)));
        } else if (firstVisibleItem > lastFirstItem && lastFirstItem >= 0) {
            quickReturnView.setTranslationY(-quickReturnView.getHeight());
        } else if (lastFirstItem >= 0) {
            quickReturnView.setTranslationY(0);
        }
        lastFirstItem = firstVisibleItem;
        lastTop = top;
    }
}
