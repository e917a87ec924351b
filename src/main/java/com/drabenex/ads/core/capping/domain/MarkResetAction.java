/*
 * Invoking it sets the shared BooleanRef to true, so the code holding the ref can see afterwards
 * that a reset happened. It also keeps the metrics, time and callback it was built with.
 */
package com.drabenex.ads.core.capping.domain;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

final class MarkResetAction extends Lambda<Unit> implements Function0<Unit> {
    final Function0 callback;
    final Ref.BooleanRef flag;
    final AdDisplayMetrics metrics;
    final long time;

    public final void markReset() {
        this.flag.element = true;
    }

    @Override
    public Unit invoke() {
        markReset();
        return Unit.INSTANCE;
    }

    MarkResetAction(Ref.BooleanRef flag, AdDisplayMetrics metrics, long time, Function0 callback) {
        super(0);
        this.flag = flag;
        this.metrics = metrics;
        this.time = time;
        this.callback = callback;
    }
}
