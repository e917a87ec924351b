/*
 * Singleton identity function over PublisherAdRequest that logs the request's custom targeting at
 * debug level under the PrebidRequestProvider log tag and returns the same request unchanged;
 * PrebidDfpRequestProvider passes INSTANCE to its base.
 */
package com.drabenex.ads.google.dfp.prebid;

import com.drabenex.ads.core.space.domain.adapter.prebid.PrebidRequestProvider;
import com.drabenex.ads.core.utils.AdsLogger;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LogRequestFunction extends Lambda<PublisherAdRequest> implements Function1<PublisherAdRequest, PublisherAdRequest> {
    public static final LogRequestFunction INSTANCE = new LogRequestFunction();

    LogRequestFunction() {
        super(1);
    }

    @Override
    public final PublisherAdRequest invoke(PublisherAdRequest publisherAdRequest) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(publisherAdRequest, "it");
        // Constructing RequestTargetingLogMessage reads nothing from the request; the targeting
        // text is built only when its invoke runs.
        AdsLogger.debug(PrebidRequestProvider.Companion.getLOG_TAG(), new RequestTargetingLogMessage(publisherAdRequest));
        return publisherAdRequest;
    }
}
