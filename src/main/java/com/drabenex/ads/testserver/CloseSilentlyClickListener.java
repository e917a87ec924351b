/*
 * Close button handler that only finishes the activity and sends no event, so the interstitial
 * adapter's status stays AVAILABLE.
 */
package com.drabenex.ads.testserver;

import android.view.View;

final class CloseSilentlyClickListener implements View.OnClickListener {
    final TestFullscreenActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }

    CloseSilentlyClickListener(TestFullscreenActivity activity) {
        this.activity = activity;
    }
}
