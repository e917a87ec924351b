/*
 * Bid-request builder for display ads with a fixed width and height.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.richaudience.http.BidRequest;

public final class DisplayRequestBuilder extends BidRequestBuilder {

    /**
     * Package-visible so that DisplayBidRequestProvider can read the size through the builder it
     * receives.
     */
    final int width;

    final int height;

    public DisplayRequestBuilder(Context context, GatewayConfiguration gatewayConfiguration, int width, int height) {
        super(context, gatewayConfiguration);
        this.width = width;
        this.height = height;
    }

    /**
     * Returns a new provider on each call, each one bound to this builder.
     */
    @Override
    public kotlin.jvm.functions.Function0<BidRequest> requestBuilder() {
        return new DisplayBidRequestProvider(this);
    }
}
