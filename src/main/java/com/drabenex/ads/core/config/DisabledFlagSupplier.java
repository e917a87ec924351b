package com.drabenex.ads.core.config;

import j.f.a.a_2;
import j.f.b.m_2;

final class DisabledFlagSupplier extends m_2 implements a_2 {

    public static final DisabledFlagSupplier INSTANCE = new DisabledFlagSupplier();

    DisabledFlagSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(invokeAsBoolean());
    }

    /**
     * Fixed at false; nothing in this class lets the flag be turned on.
     */
    public boolean invokeAsBoolean() {
        return false;
    }

}
