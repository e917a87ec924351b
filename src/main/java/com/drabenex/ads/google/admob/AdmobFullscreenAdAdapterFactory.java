/*
 * Builds Admob fullscreen adapters. create picks a rewarded or an interstitial adapter from the
 * configuration's type and gives each one a new Tracker over the shared TrackingService, along
 * with the current debug flag. setDebug can change the flag later, and the change affects only the
 * adapters created after it.
 */
package com.drabenex.ads.google.admob;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.config.domain.AdType;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.space.domain.tracking.TrackingService;
import com.drabenex.ads.core.space.infrastructure.adapter.FullscreenAdAdapter;
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Makes the Admob adapters of fullscreen spaces: a rewarded video adapter for "rewarded"
 * configurations, an interstitial one for the others.
 */
public final class AdmobFullscreenAdAdapterFactory implements AdAdapterFactory {
    private final TrackingService trackingService;
    private boolean debug;

    public AdmobFullscreenAdAdapterFactory(TrackingService trackingService, boolean debug) {
        // A null argument throws here, before anything is stored.
        Intrinsics.checkParameterIsNotNull(trackingService, "trackingService");
        this.trackingService = trackingService;
        this.debug = debug;
    }

    @Override
    public FullscreenAdAdapter create(AdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        // Any configuration type for which REWARDED.isType returns false gets the interstitial
        // adapter below.
        if (AdType.REWARDED.isType(adConfig.getType())) {
            // Each adapter gets its own Tracker, so the only thing the adapters share is the
            // TrackingService.
            return new AdmobRewardedAdapter(adConfig, new Tracker(trackingService), isDebug());
        }
        return new AdmobInterstitialAdapter(adConfig, new Tracker(trackingService), isDebug());
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
