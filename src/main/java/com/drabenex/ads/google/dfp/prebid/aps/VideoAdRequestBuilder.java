/*
 * Builds a publisher ad request for a video bid response. The captured provider adds its custom
 * targeting to a fresh builder, then the same provider logs the built request before it is
 * returned.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.amazon.device.ads.DTBAdResponse;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VideoAdRequestBuilder extends Lambda<PublisherAdRequest> implements Function1<DTBAdResponse, PublisherAdRequest> {
    final ApsVideoRequestProvider provider;

    public final PublisherAdRequest invoke(DTBAdResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        // Targeting has to be added before build, or it would not be part of the returned request.
        this.provider.addCustomTargeting(builder, response);
        PublisherAdRequest request = builder.build();
        ApsRequestProvider apsRequestProvider = this.provider;
        Intrinsics.checkExpressionValueIsNotNull(request, "it");
        // Logging runs on the finished request, so it sees every key the provider added above.
        apsRequestProvider.logRequest(request);
        Intrinsics.checkExpressionValueIsNotNull(request, "PublisherAdRequest.Build… logCustomTargeting(it) }");
        return request;
    }

    VideoAdRequestBuilder(ApsVideoRequestProvider apsVideoRequestProvider) {
        super(1);
        this.provider = apsVideoRequestProvider;
    }
}
