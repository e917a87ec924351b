/*
 * Watches list scrolling and, on a downward scroll, passes the position of the last visible item
 * to the fragment's loadMoreIfNeeded.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LastVisibleItemScrollListener extends RecyclerView.OnScrollListener {

    final BaseChannelListFragment fragment;

    LastVisibleItemScrollListener(BaseChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only downward scrolls of more than 2 pixels trigger the check, so upward scrolls and
        // tiny movements are ignored.
        if (dy > 2) {
            // The layout manager comes from the fragment's recyclerView, not from the recyclerView
            // argument, and a null one stops the check.
            RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // A layout manager of any other type is skipped, so no load is requested.
            if (layoutManager instanceof LinearLayoutManager) {
                fragment.loadMoreIfNeeded(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition());
            } else if (layoutManager instanceof GridLayoutManager) {
                fragment.loadMoreIfNeeded(((GridLayoutManager) layoutManager).findLastVisibleItemPosition());
            }
        }
    }
}
