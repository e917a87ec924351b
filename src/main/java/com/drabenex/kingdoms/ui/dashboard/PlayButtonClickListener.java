/*
 * Forwards each click on the view it is attached to to the fragment's playButtonClicked method.
 * The clicked view argument is ignored.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener {
    final DashboardAcceptGameFragment_ fragment;

    PlayButtonClickListener(DashboardAcceptGameFragment_ dashboardAcceptGameFragment) {
        fragment = dashboardAcceptGameFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.playButtonClicked();
    }
}
