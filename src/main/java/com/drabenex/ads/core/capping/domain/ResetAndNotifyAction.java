package com.drabenex.ads.core.capping.domain;

import j.f.a.a_2;
import j.f.b.m_2;
import j.t;

/**
 * Zeroes the metric count before calling callback, so the callback always sees the reset value.
 */
final class ResetAndNotifyAction extends m_2 implements a_2 {
    final a_2 callback;
    final AdDisplayMetric metric;

    @Override
    public Object invoke() {
        resetAndNotify();
        return t.a;
    }

    public final void resetAndNotify() {
        this.metric.amount = 0;
        this.callback.invoke();
    }

    ResetAndNotifyAction(AdDisplayMetric metric, a_2 callback) {
        super(0);
        this.metric = metric;
        this.callback = callback;
    }
}
