/*
 * Turns a DfpBannerAdapter into a one-argument Kotlin function. Each invocation with a
 * PublisherAdRequest forwards that request to the adapter's sendAdRequest and yields Unit.
 */
package com.drabenex.ads.google.dfp;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.Unit;

final class BannerAdRequestSender extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final DfpBannerAdapter adapter;

    public final void sendRequest(PublisherAdRequest request) {
        // A null request throws here, before the adapter is reached.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(request, "request");
        this.adapter.sendAdRequest(request);
    }

    @Override
    public Object invoke(Object request) {
        // An argument that is not a PublisherAdRequest fails at this cast.
        this.sendRequest((PublisherAdRequest) request);
        return Unit.INSTANCE;
    }

    BannerAdRequestSender(DfpBannerAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
}
