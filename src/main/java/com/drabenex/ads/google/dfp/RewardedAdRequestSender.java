/*
 * Wraps a DfpRewardedAdapter as a one-argument function. The function loads a PublisherAdRequest
 * into the adapter's current RewardedAd, using a load callback that the adapter creates for that
 * call.
 */
package com.drabenex.ads.google.dfp;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.Unit;

final class RewardedAdRequestSender extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final DfpRewardedAdapter adapter;

    public final void loadRequest(PublisherAdRequest request) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(request, "request");
        // When the adapter holds no RewardedAd, the request is dropped and no callback is created.
        RewardedAd rewardedAd = this.adapter.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.loadAd(request, this.adapter.createLoadCallback());
        }

    }

    @Override
    public Object invoke(Object request) {
        this.loadRequest((PublisherAdRequest) request);
        return Unit.INSTANCE;
    }

    RewardedAdRequestSender(DfpRewardedAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
}
