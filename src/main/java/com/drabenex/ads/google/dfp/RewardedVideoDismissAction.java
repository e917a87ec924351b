package com.drabenex.ads.google.dfp;

import j.t;

final class RewardedVideoDismissAction extends j.f.b.m_2 implements j.f.a.a_2 {
    final DfpRewardedAdapter $receiver;

    public final void dismiss() {
        // Always passes false; this action has no path that passes true.
        this.$receiver.videoDismiss(false);
    }

    @Override
    public Object invoke() {
        this.dismiss();
        return t.a;
    }

    RewardedVideoDismissAction(DfpRewardedAdapter adapter) {
        super(0);
        this.$receiver = adapter;
    }
}
