/*
 * Forwards adapter changes to the view's empty-view check. Only a full change, inserts and
 * removals are watched, as these are the events after which the item count can differ; range
 * changes and moves keep it.
 */
package com.drabenex.gamescommon.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Re-evaluates the list's empty view on every change of its adapter's items.
 */
class EmptyViewDataObserver extends RecyclerView.AdapterDataObserver {

    final EmptyRecyclerView view;

    EmptyViewDataObserver(EmptyRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        view.updateEmptyView();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        view.updateEmptyView();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        view.updateEmptyView();
    }
}
