/*
 * Shared base for the AppMonet banner and interstitial providers. It stores the provider id,
 * reports monitoring through the DfpRequestProvider defaults, reads a CPM from a request's custom
 * targeting, and logs requests under the app_monet tag. Subclasses supply provide and
 * isEnabledFor, and the receive callbacks call logRequest before forwarding a request.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet;

import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.google.dfp.prebid.CpmConversionsKt;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public abstract class AppMonetRequestProvider implements DfpRequestProvider {
    private final String logTag;
    private final String providerId;

    public AppMonetRequestProvider(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.providerId = id;
        this.logTag = "app_monet";
    }

    @Override
    public String getId() {
        return this.providerId;
    }

    @Override
    public boolean getShouldBeMonitored() {
        return DfpRequestProvider.DefaultImpls.getShouldBeMonitored(this);
    }

    @Override
    public BigDecimal getCpmFromRequest(PublisherAdRequest publisherAdRequest) {
        Intrinsics.checkParameterIsNotNull(publisherAdRequest, "adRequest");
        // Keys are tried in the order mm_50, mm_1d, then mm_gte_10d. A value that is present but
        // not numeric counts as absent and falls through, so mm_50 "abc" with mm_1d "2.345" gives
        // 2.34.
        Object mm50 = publisherAdRequest.getCustomTargeting().get("mm_50");
        BigDecimal bigDecimal = null;
        String mm50Text = mm50 != null ? mm50.toString() : null;
        BigDecimal cpm = mm50Text != null ? CpmConversionsKt.toCpm(mm50Text) : null;
        if (cpm == null) {
            Object mm1d = publisherAdRequest.getCustomTargeting().get("mm_1d");
            String mm1dText = mm1d != null ? mm1d.toString() : null;
            if (mm1dText != null) {
                bigDecimal = CpmConversionsKt.toCpm(mm1dText);
            }
            cpm = bigDecimal;
        }
        if (cpm != null) {
            return cpm;
        }
        // Only the presence of this key matters; its value is ignored and the CPM becomes a fixed
        // 10.00.
        if (publisherAdRequest.getCustomTargeting().get("mm_gte_10d") != null) {
            return CpmConversionsKt.toCpm("10.00");
        }
        return null;
    }

    protected final void logRequest(PublisherAdRequest publisherAdRequest) {
        Intrinsics.checkParameterIsNotNull(publisherAdRequest, "request");
        AdsLogger.debug(this.logTag, new AppMonetRequestLogMessage(publisherAdRequest));
    }
}
