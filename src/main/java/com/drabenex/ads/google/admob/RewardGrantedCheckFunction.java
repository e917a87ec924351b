/*
 * Zero-argument function reference bound to an AdmobRewardedAdapter and handed to
 * CheckerWithRetries as its check. Invoking it calls checkRewardGranted and boxes the result.
 * getName, getOwner and getSignature describe the reference to Kotlin's reflection and equality
 * support.
 */
package com.drabenex.ads.google.admob;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class RewardGrantedCheckFunction extends FunctionReference implements Function0 {
    public final boolean checkRewardGranted() {
        return ((AdmobRewardedAdapter) receiver).checkRewardGranted();
    }

    @Override
    public final String getName() {
        return "checkRewardedVideo";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AdmobRewardedAdapter.class);
    }

    @Override
    public final String getSignature() {
        return "checkRewardedVideo()Z";
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(checkRewardGranted());
    }

    RewardGrantedCheckFunction(AdmobRewardedAdapter admobRewardedAdapter) {
        super(0, admobRewardedAdapter);
    }
}
