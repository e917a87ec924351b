package com.drabenex.ads.metrics.infrastructure.time;

import j.f.b.j_2;
import j.f.b.t;
import j.k.e_2;

/**
 * Function-style wrapper around System.currentTimeMillis; the reflective name and descriptor must
 * keep matching that method.
 */
final class CurrentTimeMillisFunction extends j_2 implements j.f.a.a_2 {

    public static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction();

    /**
     * The long result is boxed to Long here.
     */
    @Override
    public Object invoke() {
        return currentTimeMillis();
    }

    public final long currentTimeMillis() {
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

    /**
     * The JVM descriptor "()J" means no arguments and a long result.
     */
    @Override
    public final String o() {
        return "currentTimeMillis()J";
    }

    CurrentTimeMillisFunction() {
        super(0);
    }
}
