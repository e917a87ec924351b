package com.drabenex.ads.core.capping.domain;

import j.f.a.a_2;
import j.f.b.m_2;
import j.f.b.q;
import j.t;

/**
 * Invoking it only sets flag.a to true. This lets the caller see afterwards that a reset was
 * signalled during the check.
 */
final class MarkResetAction extends m_2 implements a_2 {
    final a_2 callback;
    final q flag;
    final AdDisplayMetrics metrics;
    final long time;

    public final void markReset() {
        this.flag.a = true;
    }

    @Override
    public Object invoke() {
        markReset();
        return t.a;
    }

    MarkResetAction(q flag, AdDisplayMetrics metrics, long time, a_2 callback) {
        super(0);
        this.flag = flag;
        this.metrics = metrics;
        this.time = time;
        this.callback = callback;
    }
}
