/*
 * Adapts a MoPubInterstitial to the fullscreen ad base class. loadAd defers to MopubInitializer
 * and InterstitialLoadCallback, which builds the interstitial and stores it in the package-private
 * field; showAd and status read that field, and the listener turns MoPub callbacks into events.
 * The interstitial is torn down after a dismissal, after a load failure and on dispose, which
 * leaves the field null so status reports UNAVAILABLE until the next load.
 */
package com.drabenex.ads.mopub;

import android.app.Activity;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.space.infrastructure.adapter.FullscreenAdAdapter;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MopubInterstitialAdapter extends FullscreenAdAdapter {
    /**
     * Null until a load starts and again after teardown; InterstitialLoadCallback writes it.
     */
    MoPubInterstitial interstitial;

    private final void destroyInterstitial() {
        MoPubInterstitial current = this.interstitial;
        if (current != null) {
            // The listener is removed before destroy, and the field is cleared last, so status and
            // showAd then find no interstitial.
            current.setInterstitialAdListener(null);
        }

        current = this.interstitial;
        if (current != null) {
            current.destroy();
        }

        this.interstitial = (MoPubInterstitial) null;
    }

    final MoPubInterstitial.InterstitialAdListener createInterstitialListener() {
        return (MoPubInterstitial.InterstitialAdListener)(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                MopubInterstitialAdapter.this.notify(MopubInterstitialAdapter.this.createEvent(AdSpaceEventType.CLICK));
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
               // A dismissal sends CLOSED and then COMPLETED, in that order, before the
               // interstitial is destroyed.
               MopubInterstitialAdapter.this.notify(MopubInterstitialAdapter.this.createEvent( AdSpaceEventType.CLOSED));
               MopubInterstitialAdapter.this.notify(MopubInterstitialAdapter.this.createEvent( AdSpaceEventType.COMPLETED));
                MopubInterstitialAdapter.this.destroyInterstitial();
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode code) {
               // After a failed load the interstitial is destroyed, so status becomes UNAVAILABLE
               // and a new loadAd is needed.
               MopubInterstitialAdapter.this.notify(MopubInterstitialAdapter.this.createEvent( AdSpaceEventType.FAILED_LOAD));
                MopubInterstitialAdapter.this.destroyInterstitial();
            }

            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
               MopubInterstitialAdapter.this.notify(MopubInterstitialAdapter.this.createEvent( AdSpaceEventType.LOADED));
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
               // Each show sends SHOW followed by IMPRESSION.
               MopubInterstitialAdapter.this.notify(MopubInterstitialAdapter.this.createEvent( AdSpaceEventType.SHOW));
               MopubInterstitialAdapter.this.notify(MopubInterstitialAdapter.this.createEvent( AdSpaceEventType.IMPRESSION));
            }
        });
    }

    @Override
    public void dispose() {
        this.destroyInterstitial();
    }

    @Override
    protected void loadAd(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The Activity also serves as the Context for SDK initialization if the SDK has not been
        // initialized yet.
        MopubInitializer.ifInitialized(activity, this.getAdConfig().getId(), new InterstitialLoadCallback(this, activity));
    }

    @Override
    protected void showAd(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        MoPubInterstitial current = this.interstitial;
        if (current != null) {
            // Does nothing when no interstitial has been created or the last one was torn down.
            current.show();
        }

    }

    @Override
    protected AdStatus status() {
        MoPubInterstitial current = this.interstitial;
        // Only an existing interstitial that MoPub reports ready counts as AVAILABLE; a null or
        // not-ready one gives UNAVAILABLE.
        return current != null && current.isReady() ? AdStatus.AVAILABLE : AdStatus.UNAVAILABLE;
    }

    public MopubInterstitialAdapter(AdSpaceConfiguration adConfig, Tracker tracker, boolean debug) {
        super(adConfig, tracker, debug);
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
    }

    // Applies the defaults for the arguments flagged in mask
    public MopubInterstitialAdapter(AdSpaceConfiguration adConfig, Tracker tracker, boolean debug, int mask, DefaultConstructorMarker marker) {
        // Mask bit 4 sets debug to false.
        this(adConfig, tracker, (mask & 4) != 0 ? false : debug);
    }
}
