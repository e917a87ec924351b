/*
 * Factory for fullscreen test adapters. Each create call returns a new TestInterstitialAdapter for
 * the given ad configuration, with a new Tracker over the shared tracking service and the debug
 * flag as it stands at that moment. The flag can be changed through setDebug after construction.
 */
package com.drabenex.ads.testserver;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.space.domain.tracking.TrackingService;
import com.drabenex.ads.core.space.infrastructure.adapter.FullscreenAdAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Test fullscreen ad adapter
 */
public final class TestFullscreenAdAdapterFactory implements AdAdapterFactory {

    /**
     * Used only to build a fresh Tracker for each adapter.
     */
    private final TrackingService trackingService;

    private boolean debug;

    /**
     * Ctor
     *
     * @param trackingService the tracking service
     * @param debug           the debug param
     */
    public TestFullscreenAdAdapterFactory(TrackingService trackingService, boolean debug) {
        super();
        Intrinsics.checkParameterIsNotNull(trackingService, "trackingService");
        this.trackingService = trackingService;
        this.debug = debug;
    }

    /**
     * Debug defaults to false when bit 2 of the flags is set
     */
    public TestFullscreenAdAdapterFactory(TrackingService trackingService, boolean debug, int flags,
            DefaultConstructorMarker marker) {
        // With bit 2 set, the debug argument is replaced by false; TestServerSupport builds this
        // factory that way.
        this(trackingService, (flags & 2) != 0 ? false : debug);
    }

    // region AdAdapterFactory
    @Override
    public boolean isDebug() {
        return this.debug;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public FullscreenAdAdapter create(
            AdTargetConfig targetConfig,
            AdSpaceConfiguration adConfig,
            CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        // isDebug is read on each call, so a setDebug call affects only adapters created after it,
        // and ones already made keep their value.
        return new TestInterstitialAdapter(adConfig, new Tracker(trackingService), isDebug());
    }
    //endregion
}
