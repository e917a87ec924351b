package com.drabenex.kingdoms.ui.dashboard;

import android.view.View;

import com.drabenex.quickreturn.listeners.QuickReturnRecyclerViewOnScrollListener;

/**
 * Hides the dashboard's nav bar while the games list scrolls down and shows it again on the way
 * up.
 */
class DashboardScrollListener extends QuickReturnRecyclerViewOnScrollListener {

    final DashboardFragment fragment;

    DashboardScrollListener(DashboardFragment fragment, View navBar) {
        super(navBar);
        this.fragment = fragment;
    }
}
