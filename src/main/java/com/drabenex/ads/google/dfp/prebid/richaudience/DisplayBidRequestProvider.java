package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.drabenex.ads.google.dfp.prebid.richaudience.http.BidRequest;
import com.drabenex.ads.google.dfp.prebid.richaudience.http.Size;

import j.a.l_2;
import j.f.a.a_2;
import j.f.b.m_2;

final class DisplayBidRequestProvider extends m_2<BidRequest> implements a_2<BidRequest> {
    final DisplayRequestBuilder builder;

    @Override
    public final BidRequest invoke() {
        // Suppliers are called on every invoke, so the id and user agent reflect their state now,
        // not at builder creation. The single size is the builder's width by height.
        return new BidRequest(
                this.builder.getGatewayConfiguration().getPid(),
                null,
                l_2.a(new Size(this.builder.width, this.builder.height)),
                false,
                builder.getIfaSupplier().invoke(),
                builder.getUserAgentSupplier().invoke(),
                builder.getDeviceModel(),
                builder.getDeviceMake(),
                builder.getDeviceOperatingSystem(),
                builder.getDeviceHardwareVersion(),
                0,
                1034,
                null);
    }

    DisplayBidRequestProvider(DisplayRequestBuilder builder) {
        super(0);
        this.builder = builder;
    }
}
