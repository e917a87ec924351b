/*
 * Specialises BidRequestBuilder for video. Its requestBuilder returns a function that builds a
 * size-less BidRequest from this builder's configuration and device data.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.richaudience.http.BidRequest;

import kotlin.jvm.functions.Function0;

public final class VideoRequestBuilder extends BidRequestBuilder {

    public VideoRequestBuilder(Context context, GatewayConfiguration gatewayConfiguration) {
        super(context, gatewayConfiguration);
    }

    @Override
    public Function0<BidRequest> requestBuilder() {
        return new VideoBidRequestProvider(this);
    }
}
