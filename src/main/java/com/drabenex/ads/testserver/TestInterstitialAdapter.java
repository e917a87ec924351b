/*
 * Interstitial adapter for the test server whose availability works as a small state machine. It
 * is UNAVAILABLE at start, AVAILABLE after loadAd, and UNAVAILABLE again once COMPLETED, CANCELED
 * or FAILED_SHOW passes through notify. Showing launches TestFullscreenActivity with an
 * InterstitialEventForwarder, so button events come back to this adapter's notify.
 */
package com.drabenex.ads.testserver;

import android.app.Activity;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.space.infrastructure.adapter.FullscreenAdAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Test interstitial ad adapter
 */
public final class TestInterstitialAdapter extends FullscreenAdAdapter {
    private AdStatus adStatus;

    /**
     * Ctor
     *
     * @param adConfig        ad configuration
     * @param tracker         Used for tracking all the ad events.
     * @param debugModeService whether debug mode is enabled.
     */
    public TestInterstitialAdapter(
            AdSpaceConfiguration adConfig, Tracker tracker, boolean debugModeService) {
        super(adConfig, tracker, debugModeService);
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.adStatus = AdStatus.UNAVAILABLE;
    }

    @Override
    protected void loadAd(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The status changes before LOADED is sent, so anything reacting to the event already sees
        // AVAILABLE.
        adStatus = AdStatus.AVAILABLE;
        notify(createEvent(AdSpaceEventType.LOADED));
    }

    @Override
    protected void showAd(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        activity.startActivity(TestFullscreenActivity.Companion.newIntent(
                activity, new InterstitialEventForwarder(this)));
    }

    @Override
    protected AdStatus status() {
        return adStatus;
    }

    @Override
    public void notify(AdSpaceEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // The status is updated before super.notify, so observers see it already changed. For
        // example, after Close, SHOW, IMPRESSION and CLOSED leave the status AVAILABLE, and
        // COMPLETED a second later clears it; a silent close sends nothing and leaves it
        // AVAILABLE.
        if (event.hasAnyTypeOf(AdSpaceEventType.COMPLETED, AdSpaceEventType.CANCELED, AdSpaceEventType.FAILED_SHOW)) {
            this.adStatus = AdStatus.UNAVAILABLE;
        }
        super.notify(event);
    }

    @Override
    public void dispose() {
        // no-op
    }
}
