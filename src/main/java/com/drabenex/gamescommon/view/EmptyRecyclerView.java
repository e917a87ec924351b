/*
 * A RecyclerView that toggles a separate empty view, shown only while the adapter has no items and
 * the list itself is VISIBLE, with overscroll turned off meanwhile. setAdapter moves one observer
 * from the old adapter to the new one as the hook for data changes. The long-pressed child's
 * adapter position and id are stored so context-menu callbacks can read them.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    private RecyclerContextMenuInfo contextMenuInfo;
    private View emptyView;

    private int savedOverScrollMode;


    /**
     * Final, so the same instance is registered and later unregistered; a fresh observer would not
     * match on unregister.
     */
    private final AdapterDataObserver adapterDataObserver = new EmptyViewDataObserver(this);

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering the old adapter first stops its later changes from reaching this list.
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        // Called even for a null adapter, but updateEmptyView then does nothing, so the empty view
        // keeps its last visibility.
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setOverScrollMode(int overscrollMode) {
        // Records the requested mode; updateEmptyView changes the mode without recording it.
        savedOverScrollMode = overscrollMode;
        super.setOverScrollMode(overscrollMode);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the list always hides the empty view too; becoming visible recomputes it. With no
        // empty view the else branch runs, and updateEmptyView does nothing.
        if ((emptyView != null) && (visibility == GONE || visibility == INVISIBLE)) {
            emptyView.setVisibility(GONE);
        } else {
            updateEmptyView();
        }
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        final int longPressPosition = getChildAdapterPosition(originalView);
        // A negative position (NO_POSITION) means the view is not a bound adapter child; no menu
        // is shown and contextMenuInfo keeps its previous value.
        if (longPressPosition >= 0) {
            final long longPressId = getAdapter().getItemId(longPressPosition);
            // Stored before calling super, so getContextMenuInfo returns it while the menu is
            // built.
            contextMenuInfo = new RecyclerContextMenuInfo(longPressPosition, longPressId);
            return super.showContextMenuForChild(originalView);
        }
        return false;
    }

    final void updateEmptyView() {
        if ((emptyView != null) && (getAdapter() != null)) {
            // E.g. 0 items while VISIBLE shows it; 0 items while GONE, or 3 items, hides it.
            final boolean showEmptyView = getAdapter().getItemCount() == 0 && getVisibility() == VISIBLE;
            emptyView.setVisibility(showEmptyView? VISIBLE: GONE);
            // Calls super directly so savedOverScrollMode still holds the caller's mode to
            // restore.
            super.setOverScrollMode(showEmptyView? OVER_SCROLL_NEVER: savedOverScrollMode);
        }
    }

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static class RecyclerContextMenuInfo implements ContextMenu.ContextMenuInfo {

        public RecyclerContextMenuInfo(int position, long id) {
            this.id = id;
            this.position = position;
        }

        final public long id;

        final public int position;
    }

}
