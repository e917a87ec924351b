/*
 * Triggers paging in MyChannelsListFragment when the list scrolls down by more than two pixels,
 * passing the last visible position to the fragment's loadMoreIfNeeded.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final MyChannelsListFragment fragment;
    LoadMoreScrollListener(MyChannelsListFragment myChannelsListFragment) {
        fragment = myChannelsListFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls and downward moves of two pixels or less are ignored, so only a real
        // downward scroll can start a load.
        if(dy > 2) {
            // Reads the layout manager from the fragment's channelsList, not from the recyclerView
            // argument. A list without a layout manager is skipped.
            RecyclerView.LayoutManager layoutManager = fragment.channelsList.getLayoutManager();
            if(layoutManager == null) {
                return;
            }
            if(layoutManager instanceof LinearLayoutManager) {
                final int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                fragment.loadMoreIfNeeded(lastVisibleItemPosition);
            } else if(layoutManager instanceof GridLayoutManager) {
                final int lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                fragment.loadMoreIfNeeded(lastVisibleItemPosition);
            }
        }
    }
}
