/*
 * Singleton zero-argument function that builds a new, empty PublisherAdRequest on every invoke,
 * with no targeting or extras set; PrebidDfpRequestProvider hands INSTANCE to its base class as
 * the request factory.
 */
package com.drabenex.ads.google.dfp.prebid;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PublisherAdRequestBuilder extends Lambda<PublisherAdRequest> implements kotlin.jvm.functions.Function0<PublisherAdRequest> {
    public static final PublisherAdRequestBuilder INSTANCE = new PublisherAdRequestBuilder();

    PublisherAdRequestBuilder() {
        // The 0 passed to Lambda is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public final PublisherAdRequest invoke() {
        PublisherAdRequest build = new PublisherAdRequest.Builder().build();
        Intrinsics.checkExpressionValueIsNotNull((Object) build, "PublisherAdRequest.Builder().build()");
        return build;
    }
}
