package com.drabenex.ads.google.dfp;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import j.t;

/**
 * Forwards each built request to the adapter's sendAdRequest. An argument that is not a
 * PublisherAdRequest fails the cast in invoke.
 */
final class BannerAdRequestSender extends j.f.b.m_2 implements j.f.a.l_2 {
    final DfpBannerAdapter $receiver;

    public final void sendRequest(PublisherAdRequest request) {
        j.f.b.l_2.b(request, "request");
        this.$receiver.sendAdRequest(request);
    }

    @Override
    public Object invoke(Object request) {
        this.sendRequest((PublisherAdRequest) request);
        return t.a;
    }

    BannerAdRequestSender(DfpBannerAdapter adapter) {
        super(1);
        this.$receiver = adapter;
    }
}
