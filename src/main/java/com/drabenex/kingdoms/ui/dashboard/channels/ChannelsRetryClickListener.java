package com.drabenex.kingdoms.ui.dashboard.channels;

import android.view.View;

/**
 * Tapping scrolls the fragment's list back to the top.
 */
class ChannelsRetryClickListener implements View.OnClickListener {

    final ChannelsListRecommendedFragment_ fragment;

    ChannelsRetryClickListener(ChannelsListRecommendedFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollToTop();
    }
}
