/*
 * Zeroes the metric's amount when invoked. Unlike ResetAndNotifyAction, it calls no callback, so
 * nobody is told of the change.
 */
package com.drabenex.ads.core.capping.domain;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ResetMetricAction extends Lambda<Unit> implements Function0<Unit> {
    final AdDisplayMetric metric;

    @Override
    public Unit invoke() {
        resetMetric();
        return Unit.INSTANCE;

    }

    public final void resetMetric() {
        this.metric.amount = 0;
    }

    ResetMetricAction(AdDisplayMetric metric) {
        super(0);
        this.metric = metric;
    }
}
