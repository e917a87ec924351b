package com.drabenex.ads.google.dfp.prebid;

import com.drabenex.ads.core.space.domain.adapter.prebid.PrebidRequestProvider;
import com.drabenex.ads.core.utils.AdsLogger;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import j.f.a.l_2;
import j.f.b.m_2;

/**
 * Logs a request and passes it through.
 */
final class LogRequestFunction extends m_2 implements l_2<PublisherAdRequest, PublisherAdRequest> {
    public static final LogRequestFunction INSTANCE = new LogRequestFunction();

    LogRequestFunction() {
        super(1);
    }

    @Override
    public final PublisherAdRequest invoke(PublisherAdRequest publisherAdRequest) {
        j.f.b.l_2.b(publisherAdRequest, "it");
        // Logs under the base provider's tag.
        AdsLogger.debug(PrebidRequestProvider.Companion.getLOG_TAG(), new RequestTargetingLogMessage(publisherAdRequest));
        // Returns the same instance unchanged, so this function only logs.
        return publisherAdRequest;
    }
}
