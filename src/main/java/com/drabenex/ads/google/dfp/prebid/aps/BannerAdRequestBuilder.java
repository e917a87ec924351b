/*
 * Turns an ad-service bid response into a publisher ad request by handing it to the SDK's
 * request-builder helper and building the result. One shared stateless instance is exposed.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdUtil;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BannerAdRequestBuilder extends Lambda<PublisherAdRequest> implements Function1<DTBAdResponse, PublisherAdRequest> {
    public static final BannerAdRequestBuilder instance = new BannerAdRequestBuilder();

    public final PublisherAdRequest invoke(DTBAdResponse response) {
        // A null response throws here, before the SDK helper is reached.
        Intrinsics.checkParameterIsNotNull(response, "response");
        PublisherAdRequest build = DTBAdUtil.INSTANCE.createPublisherAdRequestBuilder(response).build();
        Intrinsics.checkExpressionValueIsNotNull(build, "DTBAdUtil.INSTANCE.creat…Builder(response).build()");
        return build;
    }

    BannerAdRequestBuilder() {
        // Arity one matches the single response argument of invoke.
        super(1);
    }
}
