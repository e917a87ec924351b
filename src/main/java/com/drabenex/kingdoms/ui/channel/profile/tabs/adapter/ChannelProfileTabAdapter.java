/*
 * Base RecyclerView adapter for the channel profile tabs. Each item reports its own view type,
 * onCreateViewHolder maps that type to a holder, and onBindViewHolder passes the item to that
 * holder's typed update. Subclasses extend onCreateViewHolder for their extra types and fall back
 * to this one for header, loading and separator rows. The item list is shared by reference through
 * getItems and setItems, so callers that change it must notify the adapter themselves.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.user.list.UsersListItemView;
import com.drabenex.kingdoms.R;

import java.util.List;

/**
 * Adapter that contains the items used by the different tabs for the Channel Profile.
 * This adapter contains the common ViewHolders for the items shown in all tabs.
 * If more items are required, the adapter for the different tabs should inherit to add those items.
 */
public class ChannelProfileTabAdapter extends RecyclerView.Adapter<ChannelProfileTabAdapter.BaseViewHolder> {

    /**
     * Null until setItems is called. getItemCount reports 0 in that case, but getItemViewType and
     * onBindViewHolder assume the list is not null.
     */
    protected List<ChannelProfileTabItem> items;
    protected UsersListItemView.Callback ownerCallback;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is a resource id, and onCreateViewHolder switches on that same id.
        return items.get(position).getItemType();
    }

    public List<ChannelProfileTabItem> getItems() {
        // Returns the live list rather than a copy, so changes made through it show in the adapter
        // once it is notified.
        return items;
    }

    public void setItems(List<ChannelProfileTabItem> items) {
        this.items = items;
        // A whole-list refresh, since the new list may differ entirely from the old one.
        notifyDataSetChanged();
    }

    public void setOwnerChannelViewListener(UsersListItemView.Callback ownerCallback) {
        this.ownerCallback = ownerCallback;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Unchecked call: update receives the item as the holder's own generic type, so an item
        // whose type maps to a different holder would throw a ClassCastException here.
        holder.update(items.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.id.channel_profile_header_item_type:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_profile_header_layout, parent, false));
            case R.id.channel_profile_loading_type:
                return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
            case R.id.channel_profile_separator_item_type:
                return new SeparatorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.separator_line, parent, false));
        }
        // Returns null for any type not listed, so subclasses must handle their own types before
        // falling back here.
        return null;
    }

    /**
     * update is called on every bind, including rebinds of recycled holders, so it must set all
     * the view state its row depends on.
     */
    protected abstract class BaseViewHolder<T extends ChannelProfileTabItem> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void update(T item);
    }

    protected class HeaderViewHolder extends BaseViewHolder<ChannelProfileTabHeaderItem> {

        final TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }

        @Override
        public void update(ChannelProfileTabHeaderItem item) {
            titleView.setText(item.getType().getTitleResId());
        }
    }

    protected class LoadingViewHolder extends BaseViewHolder<ChannelProfileTabLoadingItem> {

        public LoadingViewHolder(View view) {
            super(view);
        }

        @Override
        public void update(ChannelProfileTabLoadingItem channelProfileTabLoadingItem) {
            //Nothing to do here
        }
    }

    protected class SeparatorViewHolder extends BaseViewHolder<ChannelProfileTabSeparatorItem> {

        public SeparatorViewHolder(View view) {
            super(view);
        }

        @Override
        public void update(ChannelProfileTabSeparatorItem channelProfileTab) {
            //nothing to do here
        }
    }

}
