/*
 * Turns a VideoRequestBuilder into a video BidRequest on demand. Each invoke reads the gateway pid
 * and the device fields from the builder and calls its ID and user-agent suppliers.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.drabenex.ads.google.dfp.prebid.richaudience.http.BidRequest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VideoBidRequestProvider extends Lambda<BidRequest> implements Function0<BidRequest> {
    final VideoRequestBuilder builder;

    @Override
    public final BidRequest invoke() {
        // The size list is null here, unlike the display variant, which sends one size from the
        // ad's width and height. The video builder carries no width or height.
        return new BidRequest(builder.getGatewayConfiguration().getPid(),
                              "app",
                              null,
                              false,
                              builder.getIfaSupplier().invoke(),
                              builder.getUserAgentSupplier().invoke(), this.builder.getDeviceModel(),
                              this.builder.getDeviceMake(),
                              this.builder.getDeviceOperatingSystem(),
                              this.builder.getDeviceHardwareVersion(),
                              1); // every argument given (supply type "app", ad option 1): javac sees no default-argument constructor
    }

    VideoBidRequestProvider(VideoRequestBuilder builder) {
        super(0);
        this.builder = builder;
    }
}
