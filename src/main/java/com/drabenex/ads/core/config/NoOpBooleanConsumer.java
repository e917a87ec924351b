/*
 * A shared one-argument function that ignores a Boolean and returns Unit. invoke still casts and
 * unboxes its argument, so a non-Boolean or null value throws before accept runs.
 */
package com.drabenex.ads.core.config;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class NoOpBooleanConsumer extends Lambda implements Function1 {

    public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();

    NoOpBooleanConsumer() {
        super(1);
    }

    @Override
    public Object invoke(Object ready) {
        accept((Boolean) ready);
        return Unit.INSTANCE;
    }

    public void accept(boolean ready) {
        // No Op
    }

}
