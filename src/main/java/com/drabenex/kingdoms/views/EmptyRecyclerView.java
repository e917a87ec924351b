/*
 * RecyclerView that shows a separate empty view while the adapter has no items and the list itself
 * is visible. Its adapter observer, setAdapter, setEmptyView and setVisibility all re-run
 * updateEmptyView. While the empty view shows, over-scroll is off, and the last mode passed to
 * setOverScrollMode returns once items exist. It also stores the adapter position and item id of a
 * child whose context menu is requested and hands them back as the menu info.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {

	private View emptyView;
	private int savedOverScrollMode;
	private RecyclerContextMenuInfo contextMenuInfo;

	public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public EmptyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptyRecyclerView(Context context) {
		super(context);
	}

	final void updateEmptyView() {
		if (emptyView != null && getAdapter() != null) {
			// Example: 0 items on a visible list shows the empty view. With 3 items, or with the
			// list GONE or INVISIBLE, the empty view is hidden.
			final boolean emptyViewVisible = getAdapter().getItemCount() == 0 && getVisibility() == View.VISIBLE;
			emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
			super.setOverScrollMode(emptyViewVisible ? OVER_SCROLL_NEVER : savedOverScrollMode);
		}
	}

	private final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
		@Override
		public void onChanged() {
            updateEmptyView();
		}
		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
		}
		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
		}
	};

	@Override
	public void setAdapter(Adapter adapter) {
		final Adapter oldAdapter = getAdapter();
		// Detaches from the old adapter, so its changes stop touching this view's empty state.
		if (oldAdapter != null){
			oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(adapterDataObserver);
		}
		// Runs even for a null adapter, but updateEmptyView does nothing until an adapter is set.
		updateEmptyView();
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
        updateEmptyView();
	}

	@Override
	public void setVisibility(int v) {
		super.setVisibility(v);
		// Hiding the list hides the empty view as well. Becoming visible re-checks the item count
		// instead.
		if (emptyView != null && (v == View.GONE || v == View.INVISIBLE)) {
			emptyView.setVisibility(GONE);
		} else {
			updateEmptyView();
		}
	}

	// Remembers the requested mode; updateEmptyView changes the mode without recording it.
	@Override
	public void setOverScrollMode(int overScrollMode) {
		savedOverScrollMode = overScrollMode;
		super.setOverScrollMode(overScrollMode);
	}

	@Override
	protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return contextMenuInfo;
	}

	@Override
	public boolean showContextMenuForChild(View child) {
		final int position = getChildAdapterPosition(child);
		boolean shown = false;
		// A negative position means the child has no adapter position. No menu info is stored
		// then, and false is returned without asking the parent.
		if (position >= 0) {
			final long id = getAdapter().getItemId(position);
			this.contextMenuInfo = new RecyclerContextMenuInfo(position, id);
			shown = super.showContextMenuForChild(child);
		}
		return shown;
	}

}
