/*
 * Builds the banner adapter stack for one embedded ad space. create resolves a size and makes a
 * PublisherAdView from the target's application context. It wraps the factory's request providers
 * in a PrebidDfpRequestProvider with the banner merger factory and fresh stats, then hands these
 * to a DfpBannerAdapter. That adapter goes behind an EmbeddedAdAdapterLoader, and the result is
 * returned as an EmbeddedAdAdapter tracked through the shared TrackingService. Every adapter this
 * factory creates shares one provider list, while the debug flag is mutable and read at each
 * create.
 */
package com.drabenex.ads.google.dfp;

import android.content.Context;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.AdTargetConfigKt;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.domain.EmbeddedTargetViewSize;
import com.drabenex.ads.core.space.domain.adapter.EmbeddedAdAdapterLoader;
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapter;
import com.drabenex.ads.core.space.domain.adapter.prebid.PrebidStatsFactory;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.space.domain.tracking.TrackingService;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapter;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.drabenex.ads.google.dfp.prebid.PrebidDfpRequestProvider;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

public final class PrebidEmbeddedAdAdapterFactory implements EmbeddedAdAdapterFactory {
    /**
     * Not final because setDebug can change it. Adapters built afterwards get the new value, and
     * earlier ones keep the value they were given.
     */
    private boolean debugMode;

    private final List<DfpRequestProvider> requestProviders;

    private final TrackingService trackingService;

    public PrebidEmbeddedAdAdapterFactory(TrackingService trackingService, boolean debugMode,
            List<? extends DfpRequestProvider> requestProviders) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(trackingService, "trackingService");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(requestProviders, "requestProviders");

        this.trackingService = trackingService;
        this.debugMode = debugMode;
        // The caller's list is stored by reference, and the cast only drops the wildcard. Later
        // changes to that list reach adapters created afterwards.
        this.requestProviders = (List<DfpRequestProvider>) requestProviders;
    }

    // Default-arguments constructor: bit 2 of the mask defaults debugMode.
    public PrebidEmbeddedAdAdapterFactory(TrackingService trackingService, boolean debugMode, List requestProviders,
            int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(trackingService, (defaultsMask & 2) != 0 ? false : debugMode, requestProviders);
    }

    /**
     * Falls back to MOBILE_LEADERBOARD when the target is not an EmbeddedAdTargetConfig or has no
     * size set. For example, a plain AdTargetConfig yields MOBILE_LEADERBOARD.
     */
    private EmbeddedTargetViewSize resolveViewSize(AdTargetConfig targetConfig) {
        EmbeddedTargetViewSize targetViewSize = null;

        if (targetConfig instanceof EmbeddedAdTargetConfig) {
            targetViewSize = ((EmbeddedAdTargetConfig) targetConfig).getTargetViewSize();
        }

        return (targetViewSize != null) ? targetViewSize : EmbeddedTargetViewSize.MOBILE_LEADERBOARD;
    }

    @Override
    public IEmbeddedAdapter create(AdTargetConfig targetConfig, AdSpaceConfiguration adConfig,
            CustomSegmentProperties customSegmentProperties) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");

        EmbeddedTargetViewSize viewSize = resolveViewSize(targetConfig);
        Context context = AdTargetConfigKt.getApplicationContext(targetConfig);
        // Each create makes a new view. The same view goes to both the banner adapter and the
        // returned EmbeddedAdAdapter, so both work on one view.
        PublisherAdView view = new PublisherAdView(context);

        // The merger factory supplies BannerDfpRequestMerger instances, and a new
        // PrebidStatsFactory is built for each adapter from its adConfig.
        PrebidDfpRequestProvider requestProvider = new PrebidDfpRequestProvider(
                this.requestProviders, BannerMergerFactory.instance, adConfig,
                new PrebidStatsFactory(adConfig), 0L, null, 48, null);

        DfpBannerAdapter adapter = new DfpBannerAdapter(view, adConfig, customSegmentProperties,
                isDebug(), viewSize, requestProvider, null, 64, null);

        EmbeddedAdAdapterLoader loader = new EmbeddedAdAdapterLoader(adapter, null, 2, null);
        // The Tracker wraps the factory's shared TrackingService, so every adapter reports to the
        // same service.
        return new EmbeddedAdAdapter(view, new Tracker(trackingService), loader, null, 8, null);
    }

    @Override
    public boolean isDebug() {
        return debugMode;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debugMode = debug;
    }
}
