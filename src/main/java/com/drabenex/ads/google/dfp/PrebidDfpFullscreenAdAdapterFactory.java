/*
 * create builds a new PrebidDfpRequestProvider for every space, over the shared provider list with
 * the interstitial merger, and then chooses the adapter class by the configuration's type. Each
 * adapter gets its own Tracker on the shared tracking service, and the debug flag as it stands at
 * that moment.
 */
package com.drabenex.ads.google.dfp;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.config.domain.AdType;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.domain.adapter.prebid.PrebidStatsFactory;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.space.domain.tracking.TrackingService;
import com.drabenex.ads.core.space.infrastructure.adapter.FullscreenAdAdapter;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.drabenex.ads.google.dfp.prebid.PrebidDfpRequestProvider;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Makes the DFP adapters of fullscreen spaces: a rewarded video adapter for "rewarded"
 * configurations, an interstitial one for the others. Each asks its request of the prebid
 * providers first.
 */
public final class PrebidDfpFullscreenAdAdapterFactory implements AdAdapterFactory {
    private final List<? extends DfpRequestProvider> requestProviders;
    private final TrackingService trackingService;
    /**
     * This is the only mutable field; create reads it through isDebug.
     */
    private boolean debugMode;

    public PrebidDfpFullscreenAdAdapterFactory(List<? extends DfpRequestProvider> requestProviders, TrackingService trackingService, boolean debugMode) {
        Intrinsics.checkParameterIsNotNull(requestProviders, "requestProviders");
        Intrinsics.checkParameterIsNotNull(trackingService, "trackingService");
        this.requestProviders = requestProviders;
        this.trackingService = trackingService;
        this.debugMode = debugMode;
    }

    @Override
    public FullscreenAdAdapter create(AdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        // A separate provider and ObservableSupport for each call keep one space's prebid events
        // away from another space's observers.
        PrebidDfpRequestProvider requestProvider = new PrebidDfpRequestProvider(requestProviders, InterstitialMergerFactory.instance, adConfig,
                new PrebidStatsFactory(adConfig), 4000L, new ObservableSupport<>());
        // Only the types that REWARDED.isType accepts get the rewarded adapter; every other type,
        // unknown ones included, falls through to the interstitial.
        if (AdType.REWARDED.isType(adConfig.getType())) {
            // The boolean is passed by value, so a later setDebug does not reach adapters that
            // were already created.
            return new DfpRewardedAdapter(adConfig, new Tracker(trackingService), customSegmentProperties, requestProvider, isDebug());
        }
        return new DfpInterstitialAdapter(adConfig, new Tracker(trackingService), customSegmentProperties, requestProvider, isDebug());
    }

    @Override
    public boolean isDebug() {
        return debugMode;
    }

    @Override
    public void setDebug(boolean debug) {
        // Only adapters created after this call see the new value.
        this.debugMode = debug;
    }
}
