package com.drabenex.ads.core.config;

import j.f.a.a_2;
import j.f.b.m_2;

final class BooleanSupplierDelegate extends m_2 implements a_2 {

    final a_2 delegate;

    BooleanSupplierDelegate(a_2 delegate) {
        super(0);
        this.delegate = delegate;
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(invokeAsBoolean());
    }

    public boolean invokeAsBoolean() {
        // Throws if the delegate yields null or a non-Boolean, since the result is cast and
        // unboxed.
        return (boolean) delegate.invoke();
    }

}
