/*
 * Supplies the empty configuration block that DfpServerSupport's default-arguments constructor
 * uses when none is given, so no header-bidding option is set.
 */
package com.drabenex.ads.google.dfp;

import kotlin.Unit;

final class NoOpServerConfigurator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NoOpServerConfigurator instance = new NoOpServerConfigurator();

    public final void configure(DfpServerConfigurator configurator) {
        // Only the null check runs, and nothing is configured.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(configurator, "$receiver");
    }

    NoOpServerConfigurator() {
        super(1);
    }

    @Override
    public Object invoke(Object configurator) {
        this.configure((DfpServerConfigurator) configurator);
        return Unit.INSTANCE;
    }
}
