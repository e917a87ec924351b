/*
 * Opens search through the fragment's callbacks only when the static allowsAction check, called
 * with true, permits it; otherwise the click does nothing.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.view.View;

class RecommendedSearchClickListener implements View.OnClickListener {

    final ChannelsListRecommendedFragment fragment;

    RecommendedSearchClickListener(ChannelsListRecommendedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ChannelsListRecommendedFragment.allowsAction(fragment, true)) {
            fragment.callbacks.onGoToSearch();
        }
    }
}
