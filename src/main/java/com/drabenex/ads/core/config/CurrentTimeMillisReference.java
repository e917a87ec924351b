package com.drabenex.ads.core.config;

import j.f.a.a_2;
import j.f.b.j_2;
import j.f.b.t;
import j.k.e_2;

final class CurrentTimeMillisReference extends j_2 implements a_2 {

    public static final CurrentTimeMillisReference INSTANCE = new CurrentTimeMillisReference();

    CurrentTimeMillisReference() {
        super(0);
    }

    @Override
    public Object invoke() {
        return invokeAsLong();
    }

    public final long invokeAsLong() {
        return System.currentTimeMillis();
    }

    @Override
    public final String getName() {
        return "currentTimeMillis";
    }

    @Override
    public final e_2 m() {
        return t.a(System.class);
    }

    @Override
    public final String o() {
        // Descriptor for System.currentTimeMillis: no arguments, returns long (J). It must match
        // getName and the owner class given above.
        return "currentTimeMillis()J";
    }

}
