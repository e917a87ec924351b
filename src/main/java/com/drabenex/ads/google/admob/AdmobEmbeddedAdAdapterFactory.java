/*
 * Builds AdMob banner adapters for embedded ad spaces. Each create call makes a new AdView on the
 * application context from the target config and wraps it in an AdmobBannerAdapter with its own
 * ObservableSupport. That adapter goes behind an EmbeddedAdAdapterLoader, and the method returns
 * an EmbeddedAdAdapter with a new Tracker over the shared TrackingService.
 */
package com.drabenex.ads.google.admob;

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
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class AdmobEmbeddedAdAdapterFactory implements EmbeddedAdAdapterFactory {
    private final TrackingService trackingService;
    /**
     * Mutable and read at each create call, so setDebug changes test mode only for adapters
     * created afterward.
     */
    private boolean debug;

    @Override
    public IEmbeddedAdapter create(AdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        AdView view = new AdView(AdTargetConfigKt.getApplicationContext(targetConfig));
        // Mask 8 gives observableSupport its default, a new ObservableSupport; the null passed in
        // its place is ignored.
        AdmobBannerAdapter adapter = new AdmobBannerAdapter(view, adConfig, this.isDebug(), null, 8, null);
        // Mask 2 gives the loader's second argument its default.
        EmbeddedAdAdapterLoader loader = new EmbeddedAdAdapterLoader(adapter, null, 2, null);
        // Mask 8 gives the fourth EmbeddedAdAdapter argument its default.
        return new EmbeddedAdAdapter(view, new Tracker(this.trackingService), loader, null, 8, null);
    }

    @Override
    public final boolean isDebug() {
        return this.debug;
    }

    @Override
    public final void setDebug(boolean debug) {
        this.debug = debug;
    }

    public AdmobEmbeddedAdAdapterFactory(TrackingService trackingService, boolean debug) {
        Intrinsics.checkParameterIsNotNull(trackingService, "trackingService");
        this.trackingService = trackingService;
        this.debug = debug;
    }

    // Default-arguments constructor: bits of mask select which arguments take their defaults.
    public AdmobEmbeddedAdAdapterFactory(TrackingService trackingService, boolean debug, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 selects the default for debug, which is false; otherwise the given value is kept.
        this(trackingService, (mask & 2) != 0 ? false : debug);
    }
}
