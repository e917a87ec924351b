/*
 * Defines what the dashboard adapter needs from a game-specific populator: factories for each row
 * view, methods that fill them, background choices inherited from IListPopulator, and has* flags
 * that setItems reads to decide which marker rows to insert.
 */
package com.drabenex.gamescommon.dashboard.impl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.dashboard.impl.BaseDashboardItemView;
import com.drabenex.gamescommon.dashboard.impl.ListSuggestedOpponent;
import com.drabenex.gamescommon.dashboard.impl.banner.ListBannerItem;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;
import com.drabenex.tools.widget.adapter.IListPopulator;

public interface IDashboardListPopulator<T extends IGameSectionConvertable & IGamePopulable> extends IListPopulator<T> {
    public View newHeaderView(Context context);

    public void populateHeader(View header);

    /**
     * Used by the adapter for TYPE_GAME rows.
     */
    @Override
    BaseDashboardItemView<T> newItemView(Context context);

    void startBannerSlideShow();

    void stopBannerSlideShow();

    View newFreeGameItemView(Context context);

    /**
     * Receives the ListView parent as well as the context; the adapter calls it only for the
     * banner row at position 0.
     */
    View newBannerView(Context context, ViewGroup parent);

    void populateBanners(DashboardListAdapter<T> baseAdapter, View convertView, ListBannerItem bannerItem);

    boolean hasHeaderView();

    boolean hasMoreFreeGamesView();

    boolean hasSuggestedOpponentsView();


    View newSuggestedOpponentView(Context context);

    /**
     * Called after the adapter has already applied the row's background.
     */
    void populateSuggestedOpponent(BaseAdapter adapter, View convertView, ListSuggestedOpponent item);

    View newFacebookSimpleItemView(Context context);

    void populateFacebookSimpleItem(View convertView);
}
