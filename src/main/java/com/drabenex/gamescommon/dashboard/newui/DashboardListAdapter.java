/*
 * RecyclerView adapter whose rows are DashboardItem objects that build and fill their own views.
 * Each item's type doubles as the view type, and typePositions lets onCreateViewHolder find an
 * item of that type to create the view.
 */
package com.drabenex.gamescommon.dashboard.newui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class DashboardListAdapter extends RecyclerView.Adapter<DashboardListAdapter.ViewHolder> {
    private List<DashboardItem<?>> items;
    /**
     * Maps a view type to the index of the last item with that type. It is rebuilt after every
     * change to items.
     */
    private Map<Integer, Integer> typePositions = new HashMap<>();

    public DashboardListAdapter() {
        setItems(new ArrayList<>());
    }

    protected void updateTypePositions() {
        typePositions.clear();

        int i = 0;
        for (DashboardItem item : items)
            typePositions.put(item.getType(), i++);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    public List<DashboardItem<?>> getItems() {
        return items;
    }

    /**
     * Collects the items first and removes them afterwards, because removing by index inside the
     * loop would shift the later indices. The range must lie within the list, or get throws.
     */
    public void removeItemRange(int positionStart, int itemCount) {
        List<DashboardItem<?>> itemsToRemove = new ArrayList<>();

        for (int i = positionStart; i < positionStart + itemCount; i++)
            itemsToRemove.add(items.get(i));

        items.removeAll(itemsToRemove);
        notifyItemRangeRemoved(positionStart, itemCount);
        updateTypePositions();
    }

    /**
     * Keeps the given list itself rather than a copy, so later outside changes to that list reach
     * the adapter without any notification.
     */
    public void setItems(List<DashboardItem<?>> items) {
        this.items = items;
        updateTypePositions();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        items.get(position).populateView(holder.itemView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates the view through the last item of that view type, as recorded in typePositions.
        return new ViewHolder(items.get(typePositions.get(viewType)).createView(parent));
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
