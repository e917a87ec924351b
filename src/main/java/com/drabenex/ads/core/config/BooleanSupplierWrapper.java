package com.drabenex.ads.core.config;

import j.f.a.a_2;
import j.f.b.m_2;

final class BooleanSupplierWrapper extends m_2 implements a_2 {

    final a_2 delegate;

    BooleanSupplierWrapper(a_2 delegate) {
        super(0);
        this.delegate = delegate;
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(invokeAsBoolean());
    }

    public boolean invokeAsBoolean() {
        // The delegate must return a non-null Boolean; anything else fails the cast or the
        // unboxing.
        return (boolean) delegate.invoke();
    }

}
