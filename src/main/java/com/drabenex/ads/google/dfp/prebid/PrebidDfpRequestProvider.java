/*
 * Connects the generic PrebidRequestProvider to Google DFP requests by fixing its request-specific
 * parts. PublisherAdRequestBuilder supplies empty requests, LogRequestFunction logs targeting, and
 * the IO dispatcher is passed for coroutine work. Callers supply the DfpRequestProvider list, a
 * merger factory, the configuration, a stats factory, a timeout and event support. A second
 * constructor follows Kotlin's default-argument convention and substitutes defaults for the
 * timeout and the observable support when their mask bits are set.
 */
package com.drabenex.ads.google.dfp.prebid;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.adapter.prebid.PrebidRequestProvider;
import com.drabenex.ads.core.space.domain.adapter.prebid.PrebidStatsFactory;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestMerger;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PrebidDfpRequestProvider extends PrebidRequestProvider<PublisherAdRequest> {

    public PrebidDfpRequestProvider(List<? extends DfpRequestProvider> providers, kotlin.jvm.functions.Function0<? extends RequestMerger<PublisherAdRequest>> requestMergerFactory, AdSpaceConfiguration adSpaceConfiguration, PrebidStatsFactory<PublisherAdRequest> prebidStatsFactory, long prebidTimeoutMs, ObservableSupport<AdSpaceEvent> observableSupport) {
        // Default-argument constructor of the base class: mask 128 leaves the eighth parameter at its default
        super(providers, requestMergerFactory, adSpaceConfiguration, prebidStatsFactory, prebidTimeoutMs, // every argument given: javac sees no default-argument constructor
                PublisherAdRequestBuilder.INSTANCE, LogRequestFunction.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), observableSupport);
        // These checks run only after super has already received the same arguments, so a null
        // value reaches the base constructor before it can be reported here.
        Intrinsics.checkParameterIsNotNull(providers, "providers");
        Intrinsics.checkParameterIsNotNull(requestMergerFactory, "requestMergerFactory");
        Intrinsics.checkParameterIsNotNull(adSpaceConfiguration, "adConfig");
        Intrinsics.checkParameterIsNotNull(prebidStatsFactory, "statsFactory");
        Intrinsics.checkParameterIsNotNull(observableSupport, "observableSupport");
    }

    // Fills in the timeout and observable support flagged as defaulted in the mask
    public PrebidDfpRequestProvider(List providers, kotlin.jvm.functions.Function0 requestMergerFactory, AdSpaceConfiguration adSpaceConfiguration, PrebidStatsFactory prebidStatsFactory, long prebidTimeoutMs, ObservableSupport observableSupport, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 16 marks the fifth parameter and bit 32 the sixth. For example, mask 48 gives a 4000
        // ms timeout and a new ObservableSupport, while mask 0 passes both arguments through
        // unchanged.
        this(providers, requestMergerFactory, adSpaceConfiguration, prebidStatsFactory, (defaultsMask & 16) != 0 ? 4000L : prebidTimeoutMs, (defaultsMask & 32) != 0 ? new ObservableSupport() : observableSupport);
    }
}
