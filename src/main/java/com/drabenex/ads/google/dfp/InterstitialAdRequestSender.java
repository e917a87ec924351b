package com.drabenex.ads.google.dfp;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import j.t;

final class InterstitialAdRequestSender extends j.f.b.m_2 implements j.f.a.l_2 {
    final DfpInterstitialAdapter $receiver;

    public final void loadRequest(PublisherAdRequest request) {
        j.f.b.l_2.b(request, "request");
        // The field is read once, so the null check and loadAd act on the same object.
        PublisherInterstitialAd interstitialAd = this.$receiver.interstitialAd;
        // When the adapter holds no interstitial, the request is dropped without any error or
        // callback.
        if (interstitialAd != null) {
            interstitialAd.loadAd(request);
        }

    }

    @Override
    public Object invoke(Object request) {
        this.loadRequest((PublisherAdRequest) request);
        return t.a;
    }

    InterstitialAdRequestSender(DfpInterstitialAdapter adapter) {
        super(1);
        this.$receiver = adapter;
    }
}
