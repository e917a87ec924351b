package com.drabenex.ads.core.config;

import j.f.a.p;
import j.f.b.m_2;
import j.t;

final class NoOpServerSupportListener extends m_2 implements p {

    public static final NoOpServerSupportListener INSTANCE = new NoOpServerSupportListener();

    NoOpServerSupportListener() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Arguments must be a ServerSupport and a non-null Boolean, otherwise the cast or the
        // unboxing throws.
        accept((ServerSupport) p1, (Boolean) p2);
        return t.a;
    }

    public void accept(ServerSupport serverSupport, boolean ready) {
    }

}
