package com.drabenex.ads.google.dfp;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import j.t;

final class RewardedAdRequestSender extends j.f.b.m_2 implements j.f.a.l_2 {
    final DfpRewardedAdapter $receiver;

    public final void loadRequest(PublisherAdRequest request) {
        j.f.b.l_2.b(request, "request");
        // The field is read once, so the null check and loadAd act on the same object.
        RewardedAd rewardedAd = this.$receiver.rewardedAd;
        if (rewardedAd != null) {
            // Each request gets a fresh load callback. With no rewarded ad present, the request is
            // dropped silently.
            rewardedAd.loadAd(request, this.$receiver.createLoadCallback());
        }

    }

    @Override
    public Object invoke(Object request) {
        this.loadRequest((PublisherAdRequest) request);
        return t.a;
    }

    RewardedAdRequestSender(DfpRewardedAdapter adapter) {
        super(1);
        this.$receiver = adapter;
    }
}
