package com.drabenex.ads.core.config;

import j.f.a.a_2;
import j.f.b.j_2;
import j.f.b.t;
import j.k.e_2;

final class CurrentTimeMillisFunction extends j_2 implements a_2 {

    public static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction();

    CurrentTimeMillisFunction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return invokeAsLong();
    }

    public final long invokeAsLong() {
        // Wall-clock milliseconds since the epoch; the value moves if the device clock is changed,
        // so differences between readings can be negative.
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
        return "currentTimeMillis()J";
    }

}
