/*
 * Lazily built debug text for an AppMonet request, combining its custom targeting with the
 * custom-event and network extras bundles keyed by AppMonet's CustomEventBanner class.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.monet.bidder.CustomEventBanner;

import kotlin.jvm.internal.Lambda;

final class AppMonetRequestLogMessage extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    final PublisherAdRequest request;

    AppMonetRequestLogMessage(PublisherAdRequest publisherAdRequest) {
        super(0);
        this.request = publisherAdRequest;
    }

    @Override
    public final String invoke() {
        StringBuilder sb = new StringBuilder();
        sb.append("AppMonetRequest - ");
        sb.append("Targeting: " + this.request.getCustomTargeting() + " - ");
        // Both bundle lookups use CustomEventBanner.class, so interstitial requests logged through
        // logRequest also show the bundles stored under the banner class.
        sb.append("Custom Event Extras:" + this.request.getCustomEventExtrasBundle(CustomEventBanner.class) + " - ");
        sb.append("Network Extras:" + this.request.getNetworkExtrasBundle(CustomEventBanner.class) + " - ");
        return sb.toString();
    }
}
