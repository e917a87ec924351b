package com.drabenex.ads.core.config;

import j.f.a.l_2;
import j.f.b.m_2;
import j.t;

final class NoOpBooleanConsumer extends m_2 implements l_2 {

    public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();

    NoOpBooleanConsumer() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // A null argument throws NullPointerException during unboxing even though the value is
        // ignored.
        accept((Boolean) o);
        return t.a;
    }

    public void accept(boolean v) {
        // No Op
    }

}
