package com.drabenex.ads.core.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps an untyped zero-argument function so that it yields a primitive boolean. invoke re-boxes
 * that value, and a null or non-Boolean delegate result fails during unboxing.
 */
final class BooleanSupplierWrapper extends Lambda implements Function0 {

    final Function0 delegate;

    BooleanSupplierWrapper(Function0 delegate) {
        super(0);
        this.delegate = delegate;
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(invokeAsBoolean());
    }

    public boolean invokeAsBoolean() {
        return (boolean) delegate.invoke();
    }

}
