/*
 * Supplies a new BannerDfpRequestMerger on each invocation through a shared zero-argument function
 * object, which PrebidEmbeddedAdAdapterFactory passes into PrebidDfpRequestProvider. The name,
 * owner and signature overrides describe the no-argument constructor to Kotlin reflection.
 */
package com.drabenex.ads.google.dfp;

import com.drabenex.ads.google.dfp.prebid.merger.BannerDfpRequestMerger;

import kotlin.jvm.internal.Reflection;

// Constructor reference to BannerDfpRequestMerger.
final class BannerMergerFactory extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function0 {
    BannerMergerFactory() {
        super(0);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BannerDfpRequestMerger.class);
    }

    @Override
    public final String getSignature() {
        return "<init>()V";
    }

    @Override
    public final BannerDfpRequestMerger invoke() {
        return new BannerDfpRequestMerger();
    }

    /**
     * invoke keeps no state between calls, so this one instance serves every caller.
     */
    public static final BannerMergerFactory instance = new BannerMergerFactory();
}
