/*
 * Click handler for the close button that plays out a full view of the ad. It reports SHOW,
 * IMPRESSION and CLOSED in that order and finishes the activity, then one second later reports
 * COMPLETED through CloseCompleteRunnable.
 */
package com.drabenex.ads.testserver;

import com.drabenex.ads.core.R;
import android.view.View;
import android.widget.Button;

import com.drabenex.ads.core.space.domain.AdSpaceEventType;

final class CloseClickListener implements View.OnClickListener {
    final TestFullscreenActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.notifyEvent(AdSpaceEventType.SHOW);
        this.activity.notifyEvent(AdSpaceEventType.IMPRESSION);
        this.activity.notifyEvent(AdSpaceEventType.CLOSED);
        this.activity.closeActivity();
        ((Button) this.activity._$_findCachedViewById(R.id.close_button)).postDelayed(new CloseCompleteRunnable(this), 1000L);
    }

    CloseClickListener(TestFullscreenActivity activity) {
        this.activity = activity;
    }
}
