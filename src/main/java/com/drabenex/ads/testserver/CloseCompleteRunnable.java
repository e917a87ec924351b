/*
 * Delayed task posted by CloseClickListener that sends the final COMPLETED event through the
 * listener's activity once the one-second delay has passed.
 */
package com.drabenex.ads.testserver;

import com.drabenex.ads.core.space.domain.AdSpaceEventType;

final class CloseCompleteRunnable implements Runnable {
    final CloseClickListener closeListener;

    @Override
    public final void run() {
        this.closeListener.activity.notifyEvent(AdSpaceEventType.COMPLETED);
    }

    CloseCompleteRunnable(CloseClickListener closeClickListener) {
        this.closeListener = closeClickListener;
    }
}
