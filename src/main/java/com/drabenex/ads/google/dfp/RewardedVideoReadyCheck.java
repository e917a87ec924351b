/*
 * Binds a DfpRewardedAdapter as receiver. When invoked, it returns that adapter's
 * completeIfRewarded result, boxed as a Boolean for Function0.
 */
package com.drabenex.ads.google.dfp;

import kotlin.jvm.internal.Reflection;

// Function reference to DfpRewardedAdapter::checkRewardedVideo.
final class RewardedVideoReadyCheck extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function0 {
    RewardedVideoReadyCheck(DfpRewardedAdapter adapter) {
        super(0, adapter);
    }

    @Override
    public final String getName() {
        return "checkRewardedVideo";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DfpRewardedAdapter.class);
    }

    @Override
    public final String getSignature() {
        return "checkRewardedVideo()Z";
    }

    /**
     * Uses the receiver stored by the superclass constructor, so the check always runs on the
     * adapter passed in at construction.
     */
    public final boolean checkRewardedVideo() {
        return ((DfpRewardedAdapter) this.receiver).completeIfRewarded();
    }

    @Override
    public Object invoke() {
        return this.checkRewardedVideo() ? Boolean.TRUE : Boolean.FALSE;
    }
}
