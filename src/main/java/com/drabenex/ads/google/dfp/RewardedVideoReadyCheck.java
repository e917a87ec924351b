package com.drabenex.ads.google.dfp;

import j.f.b.t;

// Function reference to DfpRewardedAdapter::checkRewardedVideo.
final class RewardedVideoReadyCheck extends j.f.b.j_2 implements j.f.a.a_2 {
    /**
     * Bound to the given adapter, so invoke always queries that adapter's checkRewardedVideo.
     */
    RewardedVideoReadyCheck(DfpRewardedAdapter adapter) {
        super(0, adapter);
    }

    @Override
    public final String getName() {
        return "checkRewardedVideo";
    }

    @Override
    public final j.k.e_2 m() {
        return t.a(DfpRewardedAdapter.class);
    }

    @Override
    public final String o() {
        // The descriptor must match a no-argument method returning boolean, which is Z.
        return "checkRewardedVideo()Z";
    }

    public final boolean checkRewardedVideo() {
        return ((DfpRewardedAdapter) this.c).checkRewardedVideo();
    }

    @Override
    public Object invoke() {
        // The boolean result is boxed because the generic invoke returns an Object.
        return this.checkRewardedVideo() ? Boolean.TRUE : Boolean.FALSE;
    }
}
