package com.drabenex.ads.google.dfp.prebid;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import j.f.b.l_2;
import j.f.b.m_2;

/**
 * Single shared factory for empty requests.
 */
final class PublisherAdRequestBuilder extends m_2<PublisherAdRequest> implements j.f.a.a_2<PublisherAdRequest> {
    public static final PublisherAdRequestBuilder INSTANCE = new PublisherAdRequestBuilder();

    PublisherAdRequestBuilder() {
        super(0);
    }

    @Override
    public final PublisherAdRequest invoke() {
        // Each call builds a new request with no targeting, so no state is shared between rounds.
        PublisherAdRequest build = new PublisherAdRequest.Builder().build();
        l_2.a((Object) build, "PublisherAdRequest.Builder().build()");
        return build;
    }
}
