/*
 * Packages a zero-argument action that dismisses the adapter's rewarded video by calling
 * dismissVideo with false, returning Unit when invoked as a Kotlin function.
 */
package com.drabenex.ads.google.dfp;

import kotlin.Unit;

final class RewardedVideoDismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final DfpRewardedAdapter adapter;

    public final void dismiss() {
        this.adapter.dismissVideo(false);
    }

    @Override
    public Object invoke() {
        this.dismiss();
        return Unit.INSTANCE;
    }

    RewardedVideoDismissAction(DfpRewardedAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }
}
