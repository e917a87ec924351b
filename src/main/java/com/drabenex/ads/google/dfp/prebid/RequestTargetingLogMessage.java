package com.drabenex.ads.google.dfp.prebid;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import j.f.b.m_2;

/**
 * Log text for one request's custom targeting.
 */
final class RequestTargetingLogMessage extends m_2<String> implements j.f.a.a_2<String> {
    final PublisherAdRequest $request;

    RequestTargetingLogMessage(PublisherAdRequest publisherAdRequest) {
        super(0);
        this.$request = publisherAdRequest;
    }

    @Override
    public final String invoke() {
        // The targeting is read when invoke runs, not when the message object is created.
        return "Request - Targeting: " + this.$request.getCustomTargeting();
    }
}
