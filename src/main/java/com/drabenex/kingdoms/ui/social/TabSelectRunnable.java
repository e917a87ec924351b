package com.drabenex.kingdoms.ui.social;

/**
 * Tracks the tab a profile opened on (or was switched to in code), which no page change reports
 * when the pager was already there.
 */
class TabSelectRunnable implements Runnable {
    final UserProfileFragment fragment;
    final int tabIndex;

    TabSelectRunnable(UserProfileFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public void run() {
        fragment.trackTabView(tabIndex);
    }
}
