/*
 * Zeroes the metric's amount and then invokes the callback. The order means the callback already
 * sees the reset value, for example a callback that marks the metrics for saving.
 */
package com.drabenex.ads.core.capping.domain;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ResetAndNotifyAction extends Lambda<Unit> implements Function0<Unit> {
    final Function0 callback;
    final AdDisplayMetric metric;

    @Override
    public Unit invoke() {
        resetAndNotify();
        return Unit.INSTANCE;
    }

    public final void resetAndNotify() {
        this.metric.amount = 0;
        this.callback.invoke();
    }

    ResetAndNotifyAction(AdDisplayMetric metric, Function0 callback) {
        super(0);
        this.metric = metric;
        this.callback = callback;
    }
}
