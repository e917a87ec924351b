/*
 * Watches downward scrolling of the fragment's list and tells the fragment the last visible
 * adapter position whenever it changes. The last reported value is kept in the fragment's position
 * field, so repeated scroll events at the same position report nothing.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LastVisibleItemScrollListener extends RecyclerView.OnScrollListener {
    final BaseQuestionListFragment fragment;

    LastVisibleItemScrollListener(BaseQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Ignore upward and very small scrolls
        if (dy < 2)
            return;
        // Reads the fragment's recyclerView, not the recyclerView argument.
        RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
        if (layoutManager == null)
            return;
        int position = -1;
        // GridLayoutManager extends LinearLayoutManager, so this first branch also takes grids.
        // Any other manager leaves position at -1.
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // A -1 from another manager is reported once and then suppressed here.
        if (position != fragment.position) {
            fragment.position = position;
            fragment.onLastVisibleItemPosition(fragment.position);
        }
    }
}
