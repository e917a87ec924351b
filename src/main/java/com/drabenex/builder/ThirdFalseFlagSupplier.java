/*
 * Stateless singleton supplier whose invoke always returns a boxed false, the same as
 * FalseFlagSupplier and SecondFalseFlagSupplier.
 */
package com.drabenex.builder;

final class ThirdFalseFlagSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ThirdFalseFlagSupplier INSTANCE;

    // Boxing bridge for the primitive result below
    @Override
    public Object invoke() {
        return alwaysFalse();
    }

    ThirdFalseFlagSupplier() {
        super(0);
    }

    public final boolean alwaysFalse() {
        // The result is constant however often it is called.
        return false;
    }

    static {
        // Built once at class initialization; INSTANCE is the only instance created here.
        ThirdFalseFlagSupplier thirdFalseFlagSupplier;
        thirdFalseFlagSupplier = new ThirdFalseFlagSupplier();
        INSTANCE = thirdFalseFlagSupplier;
    }
}
