/*
 * Shifts every position of the wrapped adapter by one to make room for a placeholder. Row views,
 * items and ids for a position p above 0 come from wrapped row p - 1, while position 0 is answered
 * here. Data-set observers and the stable-id and empty checks go straight to the wrapped adapter,
 * so its changes reach the spinner directly.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a spinner's adapter with a first row that stands for "nothing selected", shown from the
 * given layout. Row 0 is that row, and row n + 1 is the wrapped adapter's row n; the first row is
 * not offered in the drop-down.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    protected static final int EXTRA = 1;
    protected final SpinnerAdapter adapter;
    protected final Context context;
    protected final int nothingSelectedLayout;
    protected final LayoutInflater layoutInflater;

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context) {
        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The converted view may be of the other kind, so none is reused.
        if (position == 0) {
            // Inflated anew on each call with attachToRoot false; the spinner adds the view
            // itself.
            return layoutInflater.inflate(nothingSelectedLayout, parent, false);
        }
        return adapter.getView(position - EXTRA, null, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // A bare View with no content stands in for the placeholder row.
            return new View(context);
        }
        return adapter.getDropDownView(position - EXTRA, null, parent);
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // An empty wrapped adapter gives 0, not 1, so no lone placeholder is listed; three wrapped
        // items give four rows.
        return count == 0 ? 0 : count + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The placeholder gets id 0 - 1 = -1; position 3 gets the wrapped adapter's id for row 2.
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Row 0 can't be picked, and areAllItemsEnabled returns false to match.
        return position != 0;
    }
}
