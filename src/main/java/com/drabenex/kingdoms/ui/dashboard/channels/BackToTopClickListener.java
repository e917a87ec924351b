/*
 * Click listener that responds to every click by calling scrollToTop on the fragment it was given
 * at construction.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.view.View;

class BackToTopClickListener implements View.OnClickListener {

    final ChannelsListRecommendedFragment_ fragment;

    BackToTopClickListener(ChannelsListRecommendedFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollToTop();
    }
}
