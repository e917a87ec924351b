package com.drabenex.kingdoms.ui.dashboard.channels;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base for channel list adapters. Each subclass takes the full list of typed rows to display and
 * supplies the layout manager its recycler view should use.
 */
public abstract class BaseChannelListAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public abstract void setChannels(List<BaseChannelListItem> items);

    public abstract RecyclerView.LayoutManager getLayoutManager(Context context);
}
