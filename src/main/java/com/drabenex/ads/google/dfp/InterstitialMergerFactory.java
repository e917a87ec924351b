/*
 * Creates a new InterstitialDfpRequestMerger on every invocation through a shared zero-argument
 * function object. The getName, getOwner and getSignature overrides identify the no-argument
 * constructor to Kotlin reflection.
 */
package com.drabenex.ads.google.dfp;

import com.drabenex.ads.google.dfp.prebid.merger.InterstitialDfpRequestMerger;

import kotlin.jvm.internal.Reflection;

// Constructor reference to InterstitialDfpRequestMerger.
final class InterstitialMergerFactory extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function0 {
    InterstitialMergerFactory() {
        super(0);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(InterstitialDfpRequestMerger.class);
    }

    @Override
    public final String getSignature() {
        return "<init>()V";
    }

    @Override
    public final InterstitialDfpRequestMerger invoke() {
        return new InterstitialDfpRequestMerger();
    }

    /**
     * invoke keeps no state between calls, so this single instance serves all callers.
     */
    public static final InterstitialMergerFactory instance = new InterstitialMergerFactory();
}
