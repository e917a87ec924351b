/*
 * Builds the embedded adapter stack for test banners. Each create call makes a new TestBannerView
 * from the target's application context and a TestBannerAdapter with its own observer list. It
 * then puts a loader over that adapter and finally an EmbeddedAdAdapter joining the view, a new
 * Tracker and the loader. The debug flag is plain mutable state, read and written through isDebug
 * and setDebug.
 */
package com.drabenex.ads.testserver;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.AdTargetConfigKt;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.adapter.EmbeddedAdAdapterLoader;
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapter;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.space.domain.tracking.TrackingService;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapter;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Test embedded ad adapter factory
 */
public final class TestEmbeddedAdAdapterFactory implements EmbeddedAdAdapterFactory {
    /**
     * Shared by every Tracker this factory creates; a new Tracker is built on each create call.
     */
    private final TrackingService trackingService;

    private boolean debug;

    /**
     * Ctor
     *
     * @param trackingService the tracking service
     * @param debug debug param
     */
    public TestEmbeddedAdAdapterFactory(TrackingService trackingService, boolean debug) {
        super();
        Intrinsics.checkParameterIsNotNull(trackingService, "trackingService");
        this.trackingService = trackingService;
        this.debug = debug;
    }

    /**
     * Debug defaults to false when bit 2 of the flags is set
     */
    public TestEmbeddedAdAdapterFactory(TrackingService trackingService, boolean debug, int flags,
            DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge: bit 2 stands for the debug argument, so
        // TestServerSupport's mask 2 yields a factory with debug false whatever value is passed.
        this(trackingService, (flags & 2) != 0 ? false : debug);
    }

    // region EmbeddedAdAdapterFactory
    @Override
    public IEmbeddedAdapter create(
            AdTargetConfig targetConfig,
            AdSpaceConfiguration adConfig,
            CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        TestBannerView view = new TestBannerView(AdTargetConfigKt.getApplicationContext(targetConfig));
        // Mask 4 gives the adapter a fresh ObservableSupport; the loader's mask 2 leaves its
        // second argument to its default.
        EmbeddedAdAdapterLoader loader = new EmbeddedAdAdapterLoader(new TestBannerAdapter(view, adConfig, null, 4,
                null), null, 2, null);
        // Mask 8 leaves the fourth EmbeddedAdAdapter argument to its default.
        return new EmbeddedAdAdapter(view, new Tracker(trackingService), loader, null, 8, null);
    }

    @Override
    public boolean isDebug() {
        return this.debug;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }
    //endregion
}
