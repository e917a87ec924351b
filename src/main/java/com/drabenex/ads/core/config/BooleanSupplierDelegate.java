/*
 * Adapts an untyped zero-argument function into a Boolean supplier. invokeAsBoolean unboxes
 * whatever the delegate returns, so a null result throws NullPointerException and a non-Boolean
 * result throws ClassCastException.
 */
package com.drabenex.ads.core.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BooleanSupplierDelegate extends Lambda implements Function0 {

    final Function0 delegate;

    BooleanSupplierDelegate(Function0 delegate) {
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
