/*
 * Shows a mixed list of BaseChannelListItem entries in a RecyclerView, using each item's ItemType
 * ordinal as its view type. The view type picks one of three holders: a section header, the
 * followed-channels button, or a channel card for every other type. getLayoutManager builds a
 * two-column grid whose span lookup reads the same view type, so half cards sit two to a row and
 * every other item fills its row. The holders pass taps to the IChannelsListCallback given at
 * construction, and the showViewAll flag limits each section's view-all link.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.views.ChannelListRecommendedItemView;
import com.drabenex.kingdoms.views.ChannelListRecommendedItemView_;
import com.drabenex.tools.widgetv2.CustomFontButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended channels list: the followed-channels button, the section headers and the channel
 * cards, on a two-column grid where a full card takes both columns and a half card one.
 */
public class RecommendedChannelsListAdapter extends BaseChannelListAdapter<RecyclerView.ViewHolder> {

    /**
     * Receives every tap from the list. The favourite call carries the item together with its
     * adapter position at the time of the tap.
     */
    public interface IChannelsListCallback {
        void onChannelClick(ChannelDto channel);

        void onChannelClick(ChannelDto channel, View view);

        void onChannelFavourite(ChannelListItemChannel channelListItem, int position);

        void onFollowedChannelsClick();

        void onViewAllClick(ChannelListItemSection channelListItem);
    }

    /**
     * Columns in the grid; every item except a half card spans all of them.
     */
    private static final int SPAN_COUNT = 2;

    private final IChannelsListCallback callback;
    private final boolean showViewAll;
    private final boolean showRankings;
    /**
     * Never null, because setChannels swaps in an empty list for null.
     */
    private List<BaseChannelListItem> channels = new ArrayList<>();

    public RecommendedChannelsListAdapter(IChannelsListCallback callback, boolean showViewAll, boolean showRankings) {
        this.callback = callback;
        this.showViewAll = showViewAll;
        this.showRankings = showRankings;
    }

    /**
     * Returns the adapter's own list object, the same one getItemCount and onBindViewHolder read.
     */
    public List<BaseChannelListItem> getChannels() {
        return channels;
    }

    @Override
    public void setChannels(List<BaseChannelListItem> items) {
        // Null becomes an empty list, so getItemCount and getItemViewType never meet null.
        channels = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: a CHANNEL_HALF item at position 3 gets 1 span and can share its row
                // with a neighbouring half card; a SECTION gets 2 and takes the row alone.
                return getItemViewType(position) == BaseChannelListItem.ItemType.CHANNEL_HALF.ordinal() ? 1 : SPAN_COUNT;
            }
        });
        return layoutManager;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type, and onCreateViewHolder turns it back into an ItemType
        // with fromOrdinal.
        return channels.get(position).getItemType().ordinal();
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every type other than the two named here, full and half cards alike, gets a channel
        // card; its size is chosen when it is bound.
        switch (BaseChannelListItem.ItemType.fromOrdinal(viewType)) {
            case SECTION:
                return new SectionViewHolder(inflater.inflate(R.layout.channel_list_section_item, parent, false));
            case FOLLOWED_CHANNELS_BUTTON:
                return new FollowedButtonViewHolder(inflater.inflate(R.layout.channel_list_followed_button_item, parent, false));
            default:
                ChannelListRecommendedItemView view = ChannelListRecommendedItemView_.build(parent.getContext());
                // The card is built in code, not inflated against the parent, so it is given
                // layout params here to fill its column's width.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ChannelViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseChannelListItem item = channels.get(position);
        // The holder's class comes from the same view type as the item, so each cast below meets
        // the item type it expects.
        if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).bind((ChannelListItemSection) item);
        } else if (holder instanceof FollowedButtonViewHolder) {
            ((FollowedButtonViewHolder) holder).bind((ChannelListItemFollowedButton) item);
        } else {
            ((ChannelViewHolder) holder).bind((ChannelListItemChannel) item);
        }
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View viewAll;

        SectionViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.section_name);
            viewAll = itemView.findViewById(R.id.section_view_all);
        }

        void bind(final ChannelListItemSection section) {
            name.setText(section.getSectionNameResId());
            name.setTextColor(ContextCompat.getColor(itemView.getContext(), section.getColorResId()));
            // The link is visible only when the adapter allows it and the section asks for it; the
            // click listener is set in both cases.
            viewAll.setVisibility(showViewAll && section.showViewAll() ? View.VISIBLE : View.GONE);
            viewAll.setOnClickListener(v -> callback.onViewAllClick(section));
        }
    }

    class FollowedButtonViewHolder extends RecyclerView.ViewHolder {
        final CustomFontButton button;

        FollowedButtonViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
        }

        void bind(ChannelListItemFollowedButton item) {
            // The followed-channel count from the item is formatted into the button's label.
            button.setText(itemView.getResources().getString(R.string.followed_channels_count, item.getQuantity()));
            button.setOnClickListener(v -> callback.onFollowedChannelsClick());
        }
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        final ChannelListRecommendedItemView view;

        ChannelViewHolder(ChannelListRecommendedItemView view) {
            super(view);
            this.view = view;
        }

        void bind(final ChannelListItemChannel item) {
            // Half items get the half card; every other item type is drawn full size.
            ChannelsDashboard.ChannelItemSize size = item.getItemType() == BaseChannelListItem.ItemType.CHANNEL_HALF
                    ? ChannelsDashboard.ChannelItemSize.CHANNEL_HALF : ChannelsDashboard.ChannelItemSize.CHANNEL_FULL;
            view.bind(item.getChannelDto(), size);
            view.setOnClickListener(v -> callback.onChannelClick(item.getChannelDto()));
            // getAdapterPosition is read when the tap happens, not at bind time, so it follows
            // items that have moved since.
            view.setChannelItemListener(() -> callback.onChannelFavourite(item, getAdapterPosition()));
        }
    }
}
