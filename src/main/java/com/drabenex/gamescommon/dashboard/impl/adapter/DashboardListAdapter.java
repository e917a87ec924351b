/*
 * Backs the dashboard ListView with one flat list that setItems builds from sections, suggested
 * opponents and marker Integers, plus an optional banner row placed before it. getItemViewType
 * classifies each entry. getView creates a row through the populator only when no recycled view is
 * given, and then fills it. configureItemBackground picks first, last, single or default
 * backgrounds from a row's neighbours. Every position lookup goes through getItem, which applies
 * the banner offset, so the banner state shared by getCount and getItem must not change without
 * refreshing the list.
 */
package com.drabenex.gamescommon.dashboard.impl.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.impl.DashboardListItemType;
import com.drabenex.gamescommon.dashboard.impl.IGameSectionType;
import com.drabenex.gamescommon.dashboard.impl.ListSuggestedOpponent;
import com.drabenex.gamescommon.dashboard.impl.banner.ListBannerItem;
import com.drabenex.gamescommon.dashboard.impl.banner.filter.BannerFilter;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;
import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DashboardListAdapter<T extends IGameSectionConvertable & IGamePopulable> extends BaseAdapter {

    /**
     * Mixed entries: ListSection headers, ListItem games, ListSuggestedOpponent rows, and boxed
     * DashboardListItemType ids for single marker rows.
     */
    protected List<Object> items;
    protected ListBannerItem bannerItem;
    protected Context context;
    protected IDashboardListPopulator<T> populator;

    public DashboardListAdapter(Context context, IDashboardListPopulator<T> populator) {
        this.context = context;
        this.populator = populator;
        items = new ArrayList<Object>();
        // The banner row's capacity comes from the max_banners_limit integer resource.
        bannerItem = new ListBannerItem(
                context.getResources().getInteger(R.integer.max_banners_limit)
        );
    }

    protected void configureItemBackground(int position, View convertView) {

        final boolean isFirstInSection = isFirstInSection(position);
        final boolean isLastInSection = isLastInSection(position);

        // With entries [header, game, game, header, game], position 1 is first, position 2 is last
        // because a header follows, and position 4 is both, so it gets the single-item background.
        if (isFirstInSection && isLastInSection) {
            populator.configureSingleItemBackground(convertView);
        }
        //Is the first one (inner section)
        else if (isFirstInSection) {
            populator.configureFirstItemBackground(convertView);
        }
        //Is the last one (inner section)
        else if (isLastInSection) {
            populator.configureLastItemBackground(convertView);
        }
        else {
            populator.configureDefaultItemBackground(convertView);
        }
    }

    /**
     * Checks if the previous item in the list is the section header view
     */
    protected boolean isFirstInSection(int position) {
        // Position 0 is never first. A section whose header was hidden by isShowSectionView has no
        // header before it, so its top row is not treated as first.
        return position > 0 && getItemViewType(position - 1) == DashboardListItemType.TYPE_SECTION_HEADER;
    }

    /**
     * Checks if the item is the last in the list or the next item has a different view type
     */
    protected boolean isLastInSection(int position) {
        // Compares view types, so a game row followed by a header or by the more-free-games row
        // counts as last.
        return position == getCount() - 1 || getItemViewType(position + 1) != getItemViewType(position);
    }

    @Override
    public int getCount() {
        // The banner, when present, takes position 0 and shifts every entry down by one.
        int bannerOffset = bannerItem.hasBannersToShow() ? 1 : 0;
        return items.size() + bannerOffset;
    }

    @Override
    public Object getItem(int position) {
        if (bannerItem.hasBannersToShow()) {
            // With banners and five entries, getCount is 6 and position 3 returns items.get(2).
            return position == 0 ? bannerItem : items.get(position - 1);
        }
        else {
            return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        Object item = getItem(position);
        // ListSuggestedOpponent is tested first, so it wins over any later check it might also
        // pass.
        if (item instanceof ListSuggestedOpponent) {
            viewType = DashboardListItemType.TYPE_SUGGESTED_OPPONENT;
        }
        else if (item instanceof ListSection) {
            viewType = DashboardListItemType.TYPE_SECTION_HEADER;
        }
        else if (item instanceof ListItem) {
            viewType = DashboardListItemType.TYPE_GAME;
        }
        else if (item instanceof ListBannerItem) {
            viewType = DashboardListItemType.TYPE_BANNER;
        }
        else if (item.equals(DashboardListItemType.TYPE_MORE_FREE_GAMES_ITEM)) {
            viewType = DashboardListItemType.TYPE_MORE_FREE_GAMES_ITEM;
        }
        else if (item.equals(DashboardListItemType.TYPE_NEW_GAME_BUTTON)) {
            viewType = DashboardListItemType.TYPE_NEW_GAME_BUTTON;
        }
        else if (item.equals(DashboardListItemType.TYPE_SUGGESTED)) {
            viewType = DashboardListItemType.TYPE_SUGGESTED;
        }
        else if (item.equals(DashboardListItemType.TYPE_FACEBOOK_ITEM)) {
            viewType = DashboardListItemType.TYPE_FACEBOOK_ITEM;
        }
        else {
            viewType = DashboardListItemType.UNKNOWN;
        }
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Object item = getItem(position);

        // New views are created only when the ListView has none to recycle. The ListView recycles
        // per view type, so a reused view comes from the same case.
        if (convertView == null) {
            switch (type) {
                case DashboardListItemType.TYPE_MORE_FREE_GAMES_ITEM:
                    convertView = populator.newFreeGameItemView(context);
                    break;
                case DashboardListItemType.TYPE_SECTION_HEADER:
                    convertView = populator.newSectionView(context);
                    break;
                case DashboardListItemType.TYPE_GAME:
                    convertView = populator.newItemView(context);
                    break;
                case DashboardListItemType.TYPE_NEW_GAME_BUTTON:
                    convertView = populator.newHeaderView(context);
                    break;
                // The suggested-opponents title reuses the section header view.
                case DashboardListItemType.TYPE_SUGGESTED:
                    convertView = populator.newSectionView(context);
                    break;
                case DashboardListItemType.TYPE_SUGGESTED_OPPONENT:
                    convertView = populator.newSuggestedOpponentView(context);
                    break;
                case DashboardListItemType.TYPE_FACEBOOK_ITEM:
                    convertView = populator.newFacebookSimpleItemView(context);
                    break;
                case DashboardListItemType.TYPE_BANNER:
                    convertView = populator.newBannerView(context, parent);
                default:
                    break;
            }
        }

        // This switch fills both new and recycled views, so every shown field must be set here on
        // each call.
        switch (type) {
            case DashboardListItemType.TYPE_MORE_FREE_GAMES_ITEM:
                break;
            case DashboardListItemType.TYPE_SECTION_HEADER:
                populator.populateSection(convertView, (ListSection) item);
                break;
            case DashboardListItemType.TYPE_GAME:
                populator.populateItem(this, convertView, (ListItem) item);
                // Game rows get their background after populating and suggested opponents before;
                // both follow the neighbour rules of configureItemBackground.
                configureItemBackground(position, convertView);
                break;
            case DashboardListItemType.TYPE_NEW_GAME_BUTTON:
                populator.populateHeader(convertView);
                break;
            case DashboardListItemType.TYPE_SUGGESTED:
                // No ListSection is stored for this row, so each bind builds a title-only section
                // with the SUGGESTED_OPPONENTS type.
                ListSection listSection = new ListSection(null, IGameSectionType.SUGGESTED_OPPONENTS);
                populator.populateSection(convertView, listSection);
                break;
            case DashboardListItemType.TYPE_SUGGESTED_OPPONENT:
                configureItemBackground(position, convertView);
                populator.populateSuggestedOpponent(this, convertView, (ListSuggestedOpponent) item);
                break;
            case DashboardListItemType.TYPE_FACEBOOK_ITEM:
                // The Facebook row always takes the first-item background, since setItems inserts
                // it right after the suggestions title.
                populator.configureFirstItemBackground(convertView);
                populator.populateFacebookSimpleItem(convertView);
                break;
            case DashboardListItemType.TYPE_BANNER:
                populator.populateBanners(this, convertView, bannerItem);
                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return DashboardListItemType.getViewTypeCount();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Must be false because isEnabled disables headers and marker rows.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int type = getItemViewType(position);
        // Only these four row types respond to taps; section headers, the new-game button, the
        // more-free-games row and unknown rows do not.
        return (type == DashboardListItemType.TYPE_GAME
                || type == DashboardListItemType.TYPE_FACEBOOK_ITEM
                || type == DashboardListItemType.TYPE_SUGGESTED_OPPONENT
                || type == DashboardListItemType.TYPE_BANNER);
    }

    public boolean isShowingBanners() {
        return bannerItem.hasBannersToShow();
    }

    public void removeBanner(BannerItemDTO banner) {
        bannerItem.removeBanner(banner);
    }

    public void removeBannerItems() {
        bannerItem.clear();
    }

    public void setBannerItems(Context context, List<BannerItemDTO> items, HashMap<Long, Bitmap> bitmaps, BannerFilter bannerFilter) {
        // An empty list clears all banners rather than installing an empty set.
        if (items.size() > 0) {
            bannerItem.setBanners(context, items);
            bannerItem.setBitmaps(bitmaps);
            bannerItem.setBannerFilter(context, bannerFilter);
        }
        else {
            removeBannerItems();
        }
    }

    public void setItems(List<ListSection<T>> sectionItems, List<ListSuggestedOpponent> suggestedOpponents) {
        // Rebuilds the whole list without notifying observers, so callers need
        // notifyDataSetChanged for the ListView to redraw.
        items.clear();
        //Add list header item
        if (populator.hasHeaderView()) {
            items.add(DashboardListItemType.TYPE_NEW_GAME_BUTTON);
        }

        //Add suggested opponents
        if (populator.hasSuggestedOpponentsView() && (suggestedOpponents != null && suggestedOpponents.size() > 0)) {
            items.add(DashboardListItemType.TYPE_SUGGESTED);
            items.add(DashboardListItemType.TYPE_FACEBOOK_ITEM);
            for (ListSuggestedOpponent suggestedOpponent : suggestedOpponents) {
                items.add(suggestedOpponent);
            }
        }

        //And the sections
        for (ListSection<T> section : sectionItems) {
            if (section.isShowSectionView()) {
                items.add(section);
            }
            // Items are added even when the section header is hidden.
            for (ListItem<T> item : section.getSectionItems()) {
                items.add(item);
            }
        }

        // The more-free-games row appears only when the section list is non-empty, even if every
        // section has no items.
        if (populator.hasMoreFreeGamesView() && !sectionItems.isEmpty()) {
            items.add(DashboardListItemType.TYPE_MORE_FREE_GAMES_ITEM);
        }
    }
}
