/*
 * Stateless zero-argument singleton supplier whose invoke always yields false, boxed to Boolean.
 */
package com.drabenex.builder;

final class FalseFlagSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final FalseFlagSupplier INSTANCE;

    // Boxing bridge for the primitive result below
    @Override
    public Object invoke() {
        return alwaysFalse();
    }

    FalseFlagSupplier() {
        super(0);
    }

    /**
     * Constant result; no input or state can change it.
     */
    public final boolean alwaysFalse() {
        return false;
    }

    static {
        // Built once at class initialization and shared via INSTANCE.
        FalseFlagSupplier falseFlagSupplier;
        falseFlagSupplier = new FalseFlagSupplier();
        INSTANCE = falseFlagSupplier;
    }
}
