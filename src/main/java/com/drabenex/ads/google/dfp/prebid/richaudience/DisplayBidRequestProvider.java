/*
 * Turns a DisplayRequestBuilder into a display BidRequest on demand. Each invoke reads the gateway
 * pid, a single size made from the builder's width and height, and the device fields, and it calls
 * the ID and user-agent suppliers again.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.drabenex.ads.google.dfp.prebid.richaudience.http.BidRequest;
import com.drabenex.ads.google.dfp.prebid.richaudience.http.Size;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DisplayBidRequestProvider extends Lambda<BidRequest> implements Function0<BidRequest> {
    final DisplayRequestBuilder builder;

    @Override
    public final BidRequest invoke() {
        // Each call builds a new BidRequest. The two suppliers are invoked here rather than at
        // construction, so their values are whatever they return at this moment.
        return new BidRequest(
                this.builder.getGatewayConfiguration().getPid(),
                "app",
                CollectionsKt.listOf(new Size(this.builder.width, this.builder.height)),
                false,
                builder.getIfaSupplier().invoke(),
                builder.getUserAgentSupplier().invoke(),
                builder.getDeviceModel(),
                builder.getDeviceMake(),
                builder.getDeviceOperatingSystem(),
                builder.getDeviceHardwareVersion(),
                1); // every argument given (supply type "app", ad option 1): javac sees no default-argument constructor
    }

    DisplayBidRequestProvider(DisplayRequestBuilder builder) {
        super(0);
        this.builder = builder;
    }
}
