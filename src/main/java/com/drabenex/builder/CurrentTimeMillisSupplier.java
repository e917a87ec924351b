/*
 * Zero-argument clock function, shared through INSTANCE, that returns wall-clock time in
 * milliseconds since the Unix epoch via System.currentTimeMillis.
 */
package com.drabenex.builder;

final class CurrentTimeMillisSupplier extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function0 {
    public static final CurrentTimeMillisSupplier INSTANCE;

    // Boxing bridge for the primitive result below
    @Override
    public Object invoke() {
        // Autoboxed to Long; callers wanting a primitive can call currentTimeMillis directly.
        return currentTimeMillis();
    }

    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    CurrentTimeMillisSupplier() {
        super(0);
    }

    static {
        CurrentTimeMillisSupplier currentTimeMillisSupplier;
        currentTimeMillisSupplier = new CurrentTimeMillisSupplier();
        INSTANCE = currentTimeMillisSupplier;
    }
}
