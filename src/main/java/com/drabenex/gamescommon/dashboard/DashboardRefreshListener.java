/*
 * Bridges pull-to-refresh to the dashboard: each swipe calls the fragment's refresh, which by
 * default reloads items.
 */
package com.drabenex.gamescommon.dashboard;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class DashboardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final BaseDashboardFragment fragment;

    DashboardRefreshListener(BaseDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
