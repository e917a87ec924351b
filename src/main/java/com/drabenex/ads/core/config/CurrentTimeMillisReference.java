/*
 * Provides a zero-argument Kotlin function reference that reads System.currentTimeMillis on each
 * invoke and boxes the result as a Long. Its name, owner class and descriptor identify the
 * referenced method to Kotlin reflection. Callers share the single INSTANCE.
 */
package com.drabenex.ads.core.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class CurrentTimeMillisReference extends FunctionReference implements Function0 {

    public static final CurrentTimeMillisReference INSTANCE = new CurrentTimeMillisReference();

    CurrentTimeMillisReference() {
        super(0);
    }

    @Override
    public Object invoke() {
        return invokeAsLong();
    }

    public final long invokeAsLong() {
        return System.currentTimeMillis();
    }

    @Override
    public final String getName() {
        return "currentTimeMillis";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(System.class);
    }

    @Override
    public final String getSignature() {
        // Descriptor for a no-argument method returning long, matching System.currentTimeMillis.
        return "currentTimeMillis()J";
    }

}
