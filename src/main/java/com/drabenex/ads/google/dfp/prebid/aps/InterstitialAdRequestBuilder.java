/*
 * Converts an interstitial bid response into a publisher ad request through the SDK's
 * request-builder helper, the same steps as the banner variant. One shared stateless instance is
 * exposed.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdUtil;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InterstitialAdRequestBuilder extends Lambda<PublisherAdRequest> implements Function1<DTBAdResponse, PublisherAdRequest> {
    public static final InterstitialAdRequestBuilder instance = new InterstitialAdRequestBuilder();

    public final PublisherAdRequest invoke(DTBAdResponse response) {
        // Rejects a null response with an exception before the helper runs.
        Intrinsics.checkParameterIsNotNull(response, "response");
        PublisherAdRequest build = DTBAdUtil.INSTANCE.createPublisherAdRequestBuilder(response).build();
        Intrinsics.checkExpressionValueIsNotNull(build, "DTBAdUtil.INSTANCE.creat…Builder(response).build()");
        return build;
    }

    InterstitialAdRequestBuilder() {
        // Arity one matches the single response argument.
        super(1);
    }
}
