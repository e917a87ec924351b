/*
 * Specialises RequestProvider to Google PublisherAdRequest objects; the nested DefaultImpls class
 * holds static bodies that implementers call explicitly, each delegating to RequestProvider's own
 * defaults, as AppMonetRequestProvider does for getShouldBeMonitored.
 */
package com.drabenex.ads.google.dfp.prebid;

import com.drabenex.ads.core.space.domain.adapter.prebid.RequestProvider;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public interface DfpRequestProvider extends RequestProvider<PublisherAdRequest> {

    public final class DefaultImpls {
        public static boolean getShouldBeMonitored(DfpRequestProvider dfpRequestProvider) {
            return RequestProvider.DefaultImpls.getShouldBeMonitored(dfpRequestProvider);
        }

        public static BigDecimal getCpmFromRequest(DfpRequestProvider dfpRequestProvider, PublisherAdRequest publisherAdRequest) {
            // The null check runs before delegating, so a null request fails here under the name
            // adRequest.
            Intrinsics.checkParameterIsNotNull(publisherAdRequest, "adRequest");
            return RequestProvider.DefaultImpls.getCpmFromRequest(dfpRequestProvider, publisherAdRequest);
        }
    }
}
