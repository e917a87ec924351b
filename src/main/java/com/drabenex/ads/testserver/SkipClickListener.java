/*
 * Skip button handler that reports CLOSED then CANCELED and finishes the activity. CANCELED is one
 * of the events that sets the interstitial adapter back to UNAVAILABLE, while CLOSED alone does
 * not.
 */
package com.drabenex.ads.testserver;

import android.view.View;

import com.drabenex.ads.core.space.domain.AdSpaceEventType;

final class SkipClickListener implements android.view.View.OnClickListener {
    final com.drabenex.ads.testserver.TestFullscreenActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.notifyEvent(AdSpaceEventType.CLOSED);
        this.activity.notifyEvent(AdSpaceEventType.CANCELED);
        this.activity.closeActivity();
    }

    SkipClickListener(com.drabenex.ads.testserver.TestFullscreenActivity activity) {
        this.activity = activity;
    }
}
