/*
 * Creates a MopubInterstitialAdapter for each fullscreen ad request, giving it the space
 * configuration, a new Tracker over the shared TrackingService and the factory's debug flag at
 * that moment. The target config and segment properties are checked for null but are otherwise
 * unused.
 */
package com.drabenex.ads.mopub;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.space.domain.tracking.TrackingService;
import com.drabenex.ads.core.space.infrastructure.adapter.FullscreenAdAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MopubFullscreenAdAdapterFactory implements AdAdapterFactory {

    private final TrackingService trackingService;
    private boolean debug;

    @Override
    public boolean isDebug() {
        return this.debug;
    }

    @Override
    public void setDebug(boolean debug) {
        // Only adapters created after this call see the new value, because create copies the flag.
        this.debug = debug;
    }

    public MopubFullscreenAdAdapterFactory(TrackingService trackingService, boolean debug) {
        Intrinsics.checkParameterIsNotNull(trackingService, "trackingService");
        this.trackingService = trackingService;
        this.debug = debug;
    }

    // Applies the defaults for the arguments flagged in mask
    public MopubFullscreenAdAdapterFactory(TrackingService trackingService, boolean debug, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 makes debug default to false; mask 2 with debug true still gives false.
        this(trackingService, (mask & 2) != 0 ? false : debug);
    }

    @Override
    public FullscreenAdAdapter create(AdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        // No Activity or view is needed here; the interstitial itself is built later, when the
        // adapter loads.
        return (FullscreenAdAdapter)(new MopubInterstitialAdapter(adConfig, new Tracker(this.trackingService), this.isDebug()));
    }
}
