package com.drabenex.ads.core.config;

import j.f.a.a_2;
import j.f.b.m_2;

final class FalseSupplier extends m_2 implements a_2 {

    public static final FalseSupplier INSTANCE = new FalseSupplier();

    FalseSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Always boxes false, so invoke returns Boolean.FALSE on every call.
        return Boolean.valueOf(invokeAsBoolean());
    }

    public boolean invokeAsBoolean() {
        return false;
    }

}
