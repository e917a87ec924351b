package com.drabenex.kingdoms.ui.channel.profile;

/**
 * Switches the pager to a tab once the pending layout has run.
 */
class TabSelectRunnable implements Runnable {
    final ChannelProfileFragment fragment;
    final int index;

    TabSelectRunnable(ChannelProfileFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(index, false);
        }
    }
}
