/*
 * Kotlin function reference to System.currentTimeMillis, passed as the clock to
 * CachedAdManagerConfigurations. Owner, name and signature describe the referenced method for
 * reflection.
 */
package com.drabenex.ads.manager.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class CurrentTimeProvider extends FunctionReference implements Function0 {
    public static final CurrentTimeProvider INSTANCE = new CurrentTimeProvider();

    CurrentTimeProvider() {
        super(0);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(System.class);
    }

    @Override
    public final String getName() {
        return "currentTimeMillis";
    }

    @Override
    public final String getSignature() {
        // JVM descriptor meaning no parameters and a long (J) return.
        return "currentTimeMillis()J";
    }

    @Override
    public Object invoke() {
        // The long result is boxed to a Long because Function0.invoke returns Object.
        return currentTimeMillis();
    }

    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
