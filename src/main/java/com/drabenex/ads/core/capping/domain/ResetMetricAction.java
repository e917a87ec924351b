package com.drabenex.ads.core.capping.domain;

import j.f.a.a_2;
import j.f.b.m_2;
import j.t;

/**
 * Zeroes the metric count without calling anything, so no one is notified of the change.
 */
final class ResetMetricAction extends m_2 implements a_2 {
    final AdDisplayMetric metric;

    @Override
    public Object invoke() {
        resetMetric();
        return t.a;

    }

    public final void resetMetric() {
        this.metric.amount = 0;
    }

    ResetMetricAction(AdDisplayMetric metric) {
        super(0);
        this.metric = metric;
    }
}
