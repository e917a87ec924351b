package com.drabenex.ads.mopub;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.space.domain.tracking.TrackingService;
import com.drabenex.ads.core.space.infrastructure.adapter.FullscreenAdAdapter;

import j.f.b.g_2;
import j.f.b.l_2;

/**
 * Creates a new MoPub interstitial adapter for each request.
 */
public final class MopubFullscreenAdAdapterFactory implements AdAdapterFactory {

    private final TrackingService trackingService;
    private boolean debug;

    @Override
    public boolean isDebug() {
        return this.debug;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public MopubFullscreenAdAdapterFactory(TrackingService trackingService, boolean debug) {
        l_2.b(trackingService, "trackingService");
        this.trackingService = trackingService;
        this.debug = debug;
    }

    // Applies the defaults for the arguments flagged in mask
    public MopubFullscreenAdAdapterFactory(TrackingService trackingService, boolean debug, int mask, g_2 marker) {
        this(trackingService, (mask & 2) != 0 ? false : debug);
    }

    @Override
    public FullscreenAdAdapter create(AdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
        l_2.b(targetConfig, "targetConfig");
        l_2.b(adConfig, "adConfig");
        l_2.b(customSegmentProperties, "customSegmentProperties");
        return (FullscreenAdAdapter)(new MopubInterstitialAdapter(adConfig, new Tracker(this.trackingService), this.isDebug()));
    }
}
