/*
 * Wraps one fullscreen event as a coroutine block. The updater and event are held from
 * construction; invoke makes a plain, non-suspending call to the notify function and then returns
 * Unit, so the block finishes in one step and an exception from the call ends it.
 */
package com.drabenex.ads.core.capping.infrastructure;

import com.drabenex.ads.core.space.domain.AdSpaceEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body FullscreenAdDisplayMetricsUpdater starts for a completed fullscreen ad: it runs
 * fullscreenAdDisplayMetricsNotify off the caller's thread.
 */
final class FullscreenAdDisplayMetricsNotify implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final FullscreenAdDisplayMetricsUpdater updater;
    private final AdSpaceEvent event;

    FullscreenAdDisplayMetricsNotify(FullscreenAdDisplayMetricsUpdater updater, AdSpaceEvent event, Continuation<?> completion) {
        this.updater = updater;
        this.event = event;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        FullscreenAdDisplayMetricsNotifyKt.fullscreenAdDisplayMetricsNotify(updater, event);
        return Unit.INSTANCE;
    }
}
