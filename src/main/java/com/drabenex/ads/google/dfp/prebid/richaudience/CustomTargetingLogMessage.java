package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import j.f.a.a_2;
import j.f.b.m_2;

/**
 * Lazy log text; the request's custom targeting is read only when the message is invoked.
 */
final class CustomTargetingLogMessage extends m_2<String> implements a_2<String> {

    final PublisherAdRequest request;

    @Override
    public final String invoke() {
        return "Custom Targeting: "+this.request.getCustomTargeting();
    }

    CustomTargetingLogMessage(PublisherAdRequest request) {
        super(0);
        this.request = request;
    }
}
