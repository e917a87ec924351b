/*
 * Deferred log message that renders a request's custom targeting only when invoked, so
 * LogRequestFunction can pass it to AdsLogger without formatting the text first.
 */
package com.drabenex.ads.google.dfp.prebid;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.internal.Lambda;

final class RequestTargetingLogMessage extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    final PublisherAdRequest request;

    RequestTargetingLogMessage(PublisherAdRequest publisherAdRequest) {
        super(0);
        this.request = publisherAdRequest;
    }

    @Override
    public final String invoke() {
        return "Request - Targeting: " + this.request.getCustomTargeting();
    }
}
