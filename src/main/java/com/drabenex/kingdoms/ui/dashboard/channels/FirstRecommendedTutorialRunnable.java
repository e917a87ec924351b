/*
 * When run, passes the list from getFirstThreeCards and the channel follow button to
 * onShowFirstRecommendedTutorial, reading both from the fragment at run time rather than at
 * construction.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

class FirstRecommendedTutorialRunnable implements Runnable {

    final ChannelsListRecommendedFragment fragment;

    FirstRecommendedTutorialRunnable(ChannelsListRecommendedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.callbacks.onShowFirstRecommendedTutorial(fragment.getFirstThreeCards(), fragment.getChannelFollowButton());
    }

}
