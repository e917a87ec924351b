package com.drabenex.ads.google.dfp.prebid;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.adapter.prebid.PrebidRequestProvider;
import com.drabenex.ads.core.space.domain.adapter.prebid.PrebidStatsFactory;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestMerger;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import j.f.b.g_2;
import j.f.b.l_2;

import java.util.List;

/**
 * Prebid provider for DFP. Each round starts from an empty PublisherAdRequest and logs its
 * targeting.
 */
public final class PrebidDfpRequestProvider extends PrebidRequestProvider<PublisherAdRequest> {

    /**
     * Passes the shared builder and log-function singletons to the base class.
     */
    public PrebidDfpRequestProvider(List<? extends DfpRequestProvider> providers, j.f.a.a_2<? extends RequestMerger<PublisherAdRequest>> requestMergerFactory, AdSpaceConfiguration adSpaceConfiguration, PrebidStatsFactory<PublisherAdRequest> prebidStatsFactory, long prebidTimeoutMs, ObservableSupport<AdSpaceEvent> observableSupport) {
        // Default-argument constructor of the base class: mask 128 leaves the eighth parameter at its default
        super(providers, requestMergerFactory, adSpaceConfiguration, prebidStatsFactory, prebidTimeoutMs,
                PublisherAdRequestBuilder.INSTANCE, LogRequestFunction.INSTANCE, null, observableSupport, 128, null);
        l_2.b(providers, "providers");
        l_2.b(requestMergerFactory, "requestMergerFactory");
        l_2.b(adSpaceConfiguration, "adConfig");
        l_2.b(prebidStatsFactory, "statsFactory");
        l_2.b(observableSupport, "observableSupport");
    }

    // Fills in the timeout and observable support flagged as defaulted in the mask
    public PrebidDfpRequestProvider(List providers, j.f.a.a_2 requestMergerFactory, AdSpaceConfiguration adSpaceConfiguration, PrebidStatsFactory prebidStatsFactory, long prebidTimeoutMs, ObservableSupport observableSupport, int defaultsMask, g_2 marker) {
        // Bit 16 replaces the timeout with 4000 ms, and bit 32 replaces the observable with a new
        // ObservableSupport. A mask of 48 defaults both; a mask of 0 keeps the caller's values.
        this(providers, requestMergerFactory, adSpaceConfiguration, prebidStatsFactory, (defaultsMask & 16) != 0 ? 4000L : prebidTimeoutMs, (defaultsMask & 32) != 0 ? new ObservableSupport() : observableSupport);
    }
}
