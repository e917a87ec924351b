/*
 * Builds an embedded MoPub banner ad for each request: a new MoPubView on the target's application
 * context, a MopubBannerAdapter around it using the factory's current debug flag as its testing
 * setting, a loader over that adapter, and an EmbeddedAdAdapter that combines the view, a tracker
 * over the shared TrackingService and the loader. The debug flag can change after construction and
 * affects only adapters created after the change.
 */
package com.drabenex.ads.mopub;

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
import com.mopub.mobileads.MoPubView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MopubEmbeddedAdAdapterFactory implements EmbeddedAdAdapterFactory {

    private final TrackingService trackingService;
    private boolean debug;

    @Override
    public IEmbeddedAdapter create(AdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        // Each call creates its own view, so each returned adapter owns a separate banner.
        MoPubView view = new MoPubView(AdTargetConfigKt.getApplicationContext(targetConfig));
        // Mask 8 with a null support makes the adapter create its own ObservableSupport.
        MopubBannerAdapter adapter = new MopubBannerAdapter(view, adConfig, this.isDebug(), null, 8, (DefaultConstructorMarker)null);
        // Mask 2 marks the loader's second argument, passed as null, to take its default.
        EmbeddedAdAdapterLoader loader = new EmbeddedAdAdapterLoader(adapter, null, 2, (DefaultConstructorMarker)null);
        // Mask 8 likewise defaults the fourth argument; each adapter gets a new Tracker over the
        // one shared TrackingService.
        return new EmbeddedAdAdapter(view, new Tracker(this.trackingService), loader, null, 8, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean isDebug() {
        return this.debug;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public MopubEmbeddedAdAdapterFactory(TrackingService trackingService, boolean debug) {
        Intrinsics.checkParameterIsNotNull(trackingService, "trackingService");
        this.trackingService = trackingService;
        this.debug = debug;
    }

    // Applies the defaults for the arguments flagged in mask
    public MopubEmbeddedAdAdapterFactory(TrackingService trackingService, boolean debug, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 makes debug default to false.
        this(trackingService, (mask & 2) != 0 ? false : debug);
    }
}
