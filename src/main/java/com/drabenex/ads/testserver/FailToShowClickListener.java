/*
 * Handler for the fail button that reports FAILED_SHOW and then finishes the activity; the
 * interstitial adapter marks itself UNAVAILABLE on that event.
 */
package com.drabenex.ads.testserver;

import android.view.View;

import com.drabenex.ads.core.space.domain.AdSpaceEventType;

final class FailToShowClickListener implements View.OnClickListener {
    final TestFullscreenActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.notifyEvent(AdSpaceEventType.FAILED_SHOW);
        this.activity.closeActivity();
    }

    FailToShowClickListener(TestFullscreenActivity activity) {
        this.activity = activity;
    }
}
