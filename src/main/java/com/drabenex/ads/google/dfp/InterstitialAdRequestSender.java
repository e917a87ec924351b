/*
 * Turns a DfpInterstitialAdapter into a one-argument function that loads a PublisherAdRequest into
 * the adapter's PublisherInterstitialAd, returning Unit.
 */
package com.drabenex.ads.google.dfp;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import kotlin.Unit;

final class InterstitialAdRequestSender extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final DfpInterstitialAdapter adapter;

    public final void loadRequest(PublisherAdRequest request) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(request, "request");
        // The ad is read at call time. If the adapter holds no interstitial (null), the request is
        // dropped and not kept for later.
        PublisherInterstitialAd interstitialAd = this.adapter.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.loadAd(request);
        }

    }

    @Override
    public Object invoke(Object request) {
        this.loadRequest((PublisherAdRequest) request);
        return Unit.INSTANCE;
    }

    InterstitialAdRequestSender(DfpInterstitialAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
}
