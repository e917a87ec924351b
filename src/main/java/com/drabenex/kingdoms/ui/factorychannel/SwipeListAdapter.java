package com.drabenex.kingdoms.ui.factorychannel;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a BaseSwipeListFragment: it lays its rows out, takes the taps on them that are not
 * undo or cancel taps, and removes a row whose swipe was committed.
 */
public abstract class SwipeListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract RecyclerView.LayoutManager createLayoutManager(Context context);

    public abstract void onItemClick(View parent, View view, int position);

    public abstract void onDismiss(View view, int position);
}
