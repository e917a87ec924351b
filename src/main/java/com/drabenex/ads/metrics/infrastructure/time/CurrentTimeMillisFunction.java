/*
 * Wraps System.currentTimeMillis as a zero-argument Kotlin function object, shared through the
 * single INSTANCE, so code that expects a Function0 can read the wall clock. The name, owner and
 * signature methods describe the referenced method to Kotlin reflection.
 */
package com.drabenex.ads.metrics.infrastructure.time;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class CurrentTimeMillisFunction extends FunctionReference implements kotlin.jvm.functions.Function0 {

    public static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction();

    @Override
    public Object invoke() {
        // Boxes the primitive long into a Long, because Function0.invoke returns Object.
        return currentTimeMillis();
    }

    public final long currentTimeMillis() {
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
        return "currentTimeMillis()J";
    }

    CurrentTimeMillisFunction() {
        super(0);
    }
}
