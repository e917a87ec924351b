/*
 * Feeds a RecyclerView with channel rows and section headers, and switches between a
 * recent-searches list and the main channel list. Each item's type ordinal becomes its view type.
 * onCreateViewHolder maps that type back through viewHolderBuilders to a factory, and
 * onBindViewHolder passes the item and the compact flag to the holder's update. setChannels,
 * setRecentSearches and setDisplayRecentSearches all go through refreshDisplayedItems, which picks
 * the backing list and redraws everything. Clicks on channel rows are reported through
 * IChannelsSearchListCallback.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.user.list.SearchSectionListItemView;
import com.drabenex.gamescommon.user.list.SearchSectionListItemView_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.views.ChannelListItemView;
import com.drabenex.kingdoms.views.ChannelListItemView_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelsListAdapter extends BaseChannelListAdapter<ChannelsListAdapter.BaseChannelViewHolder> {

    /**
     * Set from the constructor and passed to each holder's update on every bind.
     */
    private boolean compactMode;

    /**
     * Factory that builds the holder for one item type; one is registered per type in
     * viewHolderBuilders.
     */
    protected interface ChannelViewHolderBuilder {
        BaseChannelViewHolder getViewHolder(ViewGroup parent);
    }

    /**
     * Keyed by item type; onCreateViewHolder looks up the type decoded from the view-type ordinal.
     * Subclasses can add entries by overriding registerViewHolderBuilders.
     */
    protected Map<BaseChannelListItem.ItemType, ChannelViewHolderBuilder> viewHolderBuilders = new HashMap<>();

    /**
     * Binds a channel item to a ChannelListItemView; update casts the item without checking, so
     * only ChannelListItemChannel items may be registered to this holder.
     */
    public class ChannelViewHolder extends BaseChannelViewHolder {

        private ChannelListItemView channelView;

        public ChannelViewHolder(ChannelListItemView itemView) {
            super(itemView);
            channelView = itemView;
        }

        @Override
        public void update(BaseChannelListItem item, boolean compactMode){
            final ChannelListItemChannel channelItem = (ChannelListItemChannel) item;
            // A tap on the whole row opens the channel, while the view's own click listener
            // reports an action. The adapter position is read when the click happens, not at bind
            // time, so it follows rows that have moved since.
            channelView.setOnClickListener(v -> callback.onChannelClick(channelItem.getChannelDto()));
            channelView.setClickListener(v -> callback.onChannelAction(channelItem, getAdapterPosition()));
            channelView.update(channelItem, compactMode);
        }
    }

    /**
     * Shows a section header; the item supplies a string resource id for the name and a colour
     * resource.
     */
    public class SectionViewHolder extends BaseChannelViewHolder {
        private SearchSectionListItemView sectionView;

        public SectionViewHolder(SearchSectionListItemView itemView) {
            super(itemView);
            sectionView = itemView;
        }

        @Override
        public void update(BaseChannelListItem item, boolean compactMode){
            final ChannelListItemSearchSection search = (ChannelListItemSearchSection) item;
            // getSectionName yields a resource id, which is resolved here through the view's
            // resources.
            String sectionName = sectionView.getResources().getString(search.getSectionName());
            sectionView.configure(sectionName, search.getColorResId());
        }
    }

    /**
     * Created on the first getLayoutManager call and reused afterwards, so repeated calls share
     * one instance.
     */
    private LinearLayoutManager layoutManager;

    private IChannelsSearchListCallback callback;

    /**
     * displayedItems refers directly to one of these two lists, so it sees changes made to that
     * list, but the view only redraws on a notify.
     */
    private List<BaseChannelListItem> recentSearches;
    private List<BaseChannelListItem> channels;
    private List<BaseChannelListItem> displayedItems;

    /**
     * Even when this is true, recent searches are shown only if that list is non-empty; otherwise
     * the channel list stays visible.
     */
    private boolean displayRecentSearches = false;

    public ChannelsListAdapter(IChannelsSearchListCallback callback, boolean compactMode) {
        this.callback = callback;
        // Starts with an empty channel list so that displayedItems is non-null before anything
        // binds.
        setChannels(new ArrayList<>());
        this.compactMode = compactMode;
        registerViewHolderBuilders();
    }

    private void refreshDisplayedItems() {
        // Example: with displayRecentSearches true but recentSearches empty, the second branch
        // runs and the channel list is displayed.
        if (displayRecentSearches && recentSearches != null && !recentSearches.isEmpty()) {
            displayedItems = recentSearches;
        } else {
            displayedItems = channels;
        }

        // Full redraw, because the backing list may have been swapped as a whole.
        notifyDataSetChanged();
    }

    public BaseChannelListItem getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public int getItemCount() {
        // Handles channels having been set to null through setChannels.
        return displayedItems == null ? 0 : displayedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        final BaseChannelListItem item = getItem(position);
        // The ordinal doubles as the view type and is reversed by fromOrdinal in
        // onCreateViewHolder, so the enum order ties the two together.
        return item.getItemType().ordinal();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
        }
        return layoutManager;
    }

    @Override
    public void setChannels(List<BaseChannelListItem> channels) {
        this.channels = channels;
        refreshDisplayedItems();
    }

    public void setDisplayRecentSearches(boolean show) {
        // Refreshes only when the flag actually changes.
        if (show != displayRecentSearches) {
            displayRecentSearches = show;
            refreshDisplayedItems();
        }
    }

    public void setRecentSearches(List<BaseChannelListItem> items) {
        // The lists are compared by reference: passing the same instance again after changing its
        // contents does not refresh.
        if (items != recentSearches) {
            recentSearches = items;
            refreshDisplayedItems();
        }
    }

    protected void registerViewHolderBuilders() {
        viewHolderBuilders.put(BaseChannelListItem.ItemType.SECTION, this::createSectionViewHolder);
        viewHolderBuilders.put(BaseChannelListItem.ItemType.CHANNEL_HALF, this::createChannelViewHolder);
        viewHolderBuilders.put(BaseChannelListItem.ItemType.CHANNEL_FULL, this::createChannelViewHolder);
    }

    @Override
    public void onBindViewHolder(BaseChannelViewHolder viewHolder, int position) {
        viewHolder.update(getItem(position), compactMode);
    }

    @Override
    public BaseChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: a SECTION item produces viewType SECTION.ordinal(), which fromOrdinal turns
        // back into SECTION, selecting createSectionViewHolder.
        BaseChannelListItem.ItemType type = BaseChannelListItem.ItemType.fromOrdinal(viewType);
        if (viewHolderBuilders.containsKey(type)) {
            return viewHolderBuilders.get(type).getViewHolder(parent);
        }
        return null;
    }

    @NonNull
    protected ChannelViewHolder createChannelViewHolder(ViewGroup parent) {
        ChannelListItemView view = ChannelListItemView_.build(parent.getContext());
        return new ChannelViewHolder(view);
    }

    @NonNull
    protected SectionViewHolder createSectionViewHolder(ViewGroup parent) {
        SearchSectionListItemView sectionView = SearchSectionListItemView_.build(parent.getContext());
        return new SectionViewHolder(sectionView);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow rows rather than particular channels.
        return position;
    }

    // region ============= Callbacks ==============

    public interface IChannelsSearchListCallback {
        void onChannelClick(ChannelDto channelDto);

        void onChannelAction(ChannelListItemChannel item, int position);
    }

    public abstract class BaseChannelViewHolder extends RecyclerView.ViewHolder {
        public BaseChannelViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Called on every bind with the item at that position and the adapter's compact flag;
         * implementations cast the item to their own class.
         */
        public abstract void update(BaseChannelListItem item, boolean compactMode);
    }

}
