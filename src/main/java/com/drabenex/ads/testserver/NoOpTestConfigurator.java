/*
 * Configurator lambda that changes nothing. TestServerSupport's defaulting constructor uses it, so
 * the DefaultTestServerConfigurator keeps only its constructor's setup; invoke returns
 * Unit.INSTANCE as Unit-returning Kotlin functions require.
 */
package com.drabenex.ads.testserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpTestConfigurator extends Lambda implements Function1 {
    public static final NoOpTestConfigurator INSTANCE = new NoOpTestConfigurator();

    NoOpTestConfigurator() {
        super(1);
    }

    public final void configure(DefaultTestServerConfigurator receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    }

    // bridge invoke(Object)Object
    @Override
    public Object invoke(Object configurator) {
        configure((DefaultTestServerConfigurator) configurator);
        return Unit.INSTANCE;
    }
}
