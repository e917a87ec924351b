/*
 * Runnable that hides the fab held by the scroll listener passed in, each time it is run.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

class BackToTopHideRunnable implements Runnable {

    final BackToTopScrollListener scrollListener;

    BackToTopHideRunnable(BackToTopScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.fab.hide();
    }

}
