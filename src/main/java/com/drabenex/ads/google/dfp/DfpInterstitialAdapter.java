/*
 * Loads and shows a single interstitial through the Google publisher SDK. loadAd creates a fresh
 * PublisherInterstitialAd and puts it, together with the segment properties, debug flag and device
 * id, into a FullscreenAdRequestConfig. That config goes to the request provider along with an
 * InterstitialAdRequestSender. SDK callbacks arrive through one AdListener and are turned into
 * AdSpaceEvents via notify. Closing or failing to load drops the ad, so status reports UNAVAILABLE
 * until the next load.
 */
package com.drabenex.ads.google.dfp;

import android.app.Activity;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.space.infrastructure.adapter.FullscreenAdAdapter;
import com.drabenex.ads.core.utils.Observer;
import com.drabenex.ads.core.utils.TestDeviceInfo;
import com.drabenex.ads.google.dfp.prebid.FullscreenAdRequestConfig;
import com.drabenex.ads.google.dfp.prebid.PrebidDfpRequestProvider;
import com.drabenex.ads.google.utils.GoogleAdapterUtilsKt;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DfpInterstitialAdapter extends FullscreenAdAdapter
        implements Observer<AdSpaceEvent> {
    /**
     * Package-visible and shared by loadAd, showAd, status, tracking and the listener; it is null
     * before the first load and after a close or a load failure.
     */
    @Nullable
    PublisherInterstitialAd interstitialAd;

    private final PublisherInterstitialAd createInterstitial(
            AdAdapterConfiguration adConfig, Activity activity) {
        PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(activity);
        interstitialAd.setAdUnitId(adConfig.getId());
        interstitialAd.setAdListener(createAdListener());
        return interstitialAd;
    }

    /**
     * Detaching the listener first stops any further callbacks from the old ad reaching this
     * adapter.
     */
    private final void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
        }
        interstitialAd = null;
    }

    @NotNull
    private final AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdClosed() {
                // A close counts both as CLOSED and as COMPLETED, in that order, and only then is
                // the ad dropped.
                DfpInterstitialAdapter.this.notify(createEvent(AdSpaceEventType.CLOSED));
                DfpInterstitialAdapter.this.notify(createEvent(AdSpaceEventType.COMPLETED));
                destroyInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                DfpInterstitialAdapter.this.notify(createEvent(AdSpaceEventType.FAILED_LOAD));
                destroyInterstitial();
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app is the only signal counted as a CLICK.
                DfpInterstitialAdapter.this.notify(createEvent(AdSpaceEventType.CLICK));
            }

            @Override
            public void onAdLoaded() {
                DfpInterstitialAdapter.this.notify(createEvent(AdSpaceEventType.LOADED));
            }

            @Override
            public void onAdOpened() {
                // Opening yields SHOW and then IMPRESSION together.
                DfpInterstitialAdapter.this.notify(createEvent(AdSpaceEventType.SHOW));
                DfpInterstitialAdapter.this.notify(createEvent(AdSpaceEventType.IMPRESSION));
            }
        };
    }

    @Override
    protected void showAd(@NotNull Activity activity) {
        // The field is read into a local so the null check and show use the same reference; with
        // no ad, nothing is shown.
        PublisherInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    protected AdStatus status() {
        // AVAILABLE requires both a created ad and the SDK reporting it as loaded.
        return (interstitialAd != null && interstitialAd.isLoaded())
                ? AdStatus.AVAILABLE
                : AdStatus.UNAVAILABLE;
    }

    private final CustomSegmentProperties segmentProperties;
    private final PrebidDfpRequestProvider requestProvider;

    public DfpInterstitialAdapter(
            @NotNull AdAdapterConfiguration adConfig,
            @NotNull Tracker tracker,
            @NotNull CustomSegmentProperties customSegmentProperties,
            @NotNull PrebidDfpRequestProvider requestProvider,
            boolean isDebug) {
        super(adConfig, tracker, isDebug);
        this.segmentProperties = customSegmentProperties;
        this.requestProvider = requestProvider;
        // Registers this adapter as an observer of the provider, matching its
        // Observer<AdSpaceEvent> side.
        this.requestProvider.addObserver(this);
    }

    @NotNull
    @Override
    protected CustomTrackingProperties getAdditionalProperties(@NotNull AdSpaceEventType type) {
        PublisherInterstitialAd interstitialAd = this.interstitialAd;
        // Google properties come from the ad's response info, or from null when no ad exists; the
        // provider's extra properties for the event type are added on top.
        return GoogleAdapterUtilsKt.googleCustomTrackingProperties(
                        type, interstitialAd != null ? interstitialAd.getResponseInfo() : null)
                .plus(requestProvider.getEventExtraProperties(type));
    }

    @Override
    protected void loadAd(Activity activity) {
        // Each load replaces the field with a new ad object that carries its own listener.
        interstitialAd = createInterstitial(getAdConfig(), activity);

        String deviceId = new TestDeviceInfo(activity).getDeviceId();
        FullscreenAdRequestConfig requestConfig =
                new FullscreenAdRequestConfig(
                        interstitialAd, segmentProperties, isDebug(), deviceId);

        // Nothing is loaded here directly; the provider receives the config, plus an
        // InterstitialAdRequestSender built around this adapter as its callback.
        requestProvider.provide(
                this.getAdConfig(), requestConfig, new InterstitialAdRequestSender(this));
    }

    /**
     * Empty; the ad reference is cleared only by the listener, on close or on load failure.
     */
    @Override
    public void dispose() {}
}
