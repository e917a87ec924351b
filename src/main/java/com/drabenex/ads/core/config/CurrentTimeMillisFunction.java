/*
 * Provides a Kotlin function reference to System.currentTimeMillis. invoke returns the current
 * wall-clock milliseconds boxed as a Long. getName, getOwner and getSignature describe the
 * referenced method for Kotlin reflection and reference equality. INSTANCE is the single shared
 * reference.
 */
package com.drabenex.ads.core.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class CurrentTimeMillisFunction extends FunctionReference implements Function0 {

    public static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction();

    CurrentTimeMillisFunction() {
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
        // JVM method descriptor: takes no parameters and returns a primitive long (J).
        return "currentTimeMillis()J";
    }

}
