/*
 * Stateless zero-argument singleton whose invoke always returns false boxed to Boolean; it behaves
 * the same as FalseFlagSupplier.
 */
package com.drabenex.builder;

final class SecondFalseFlagSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SecondFalseFlagSupplier INSTANCE;

    // Boxing bridge for the primitive result below
    @Override
    public Object invoke() {
        return alwaysFalse();
    }

    SecondFalseFlagSupplier() {
        super(0);
    }

    public final boolean alwaysFalse() {
        // Fixed constant; no input or state affects it.
        return false;
    }

    static {
        // Created once during class initialization and shared through INSTANCE.
        SecondFalseFlagSupplier secondFalseFlagSupplier;
        secondFalseFlagSupplier = new SecondFalseFlagSupplier();
        INSTANCE = secondFalseFlagSupplier;
    }
}
