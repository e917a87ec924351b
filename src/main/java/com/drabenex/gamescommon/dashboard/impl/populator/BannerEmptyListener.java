/*
 * Reacts to the slideshow reporting that it has nothing to show by removing the banner rows from
 * the dashboard adapter.
 */
package com.drabenex.gamescommon.dashboard.impl.populator;

import com.drabenex.gamescommon.dashboard.impl.adapter.DashboardListAdapter;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerSlideShow;

class BannerEmptyListener implements BannerSlideShow.BannerSlideShowListener {
    final GamePopulator populator;
    final DashboardListAdapter adapter;

    BannerEmptyListener(GamePopulator populator, DashboardListAdapter adapter) {
        this.populator = populator;
        this.adapter = adapter;
    }

    @Override
    public void onNoBannersToShow() {
        adapter.removeBannerItems();
        // Without this refresh the list would keep drawing rows that the adapter no longer holds.
        adapter.notifyDataSetChanged();
    }
}
