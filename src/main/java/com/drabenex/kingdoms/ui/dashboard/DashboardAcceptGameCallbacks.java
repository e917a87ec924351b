/*
 * Implements the accept-game fragment callbacks with empty bodies: accepting, rejecting and
 * closing do nothing. The stored fragment reference is never read.
 */
package com.drabenex.kingdoms.ui.dashboard;

import com.drabenex.kingdoms.dto.GameDto;

class DashboardAcceptGameCallbacks implements DashboardAcceptGameFragment.Callbacks {
    final DashboardAcceptGameFragment fragment;
    DashboardAcceptGameCallbacks(DashboardAcceptGameFragment dashboardAcceptGameFragment) {
        fragment = dashboardAcceptGameFragment;
    }

    @Override
    public void onAcceptGame(GameDto game) {
    }

    @Override
    public void onCloseDashboardAcceptGameFragment() {
    }

    @Override
    public void onRejectGame(GameDto game) {
    }
}
