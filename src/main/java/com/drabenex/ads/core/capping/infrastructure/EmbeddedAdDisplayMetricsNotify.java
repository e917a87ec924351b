/*
 * Wraps one banner event as a coroutine block: the updater and event are fixed at construction,
 * and invoke calls the notify function directly, without passing the continuation, so the block
 * never suspends and completes with Unit once the call returns.
 */
package com.drabenex.ads.core.capping.infrastructure;

import com.drabenex.ads.core.space.domain.AdSpaceEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body EmbeddedAdDisplayMetricsUpdater starts for a shown banner: it runs
 * embeddedAdDisplayMetricsNotify off the caller's thread.
 */
final class EmbeddedAdDisplayMetricsNotify implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EmbeddedAdDisplayMetricsUpdater updater;
    private final AdSpaceEvent event;

    EmbeddedAdDisplayMetricsNotify(EmbeddedAdDisplayMetricsUpdater updater, AdSpaceEvent event, Continuation<?> completion) {
        this.updater = updater;
        this.event = event;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        EmbeddedAdDisplayMetricsNotifyKt.embeddedAdDisplayMetricsNotify(updater, event);
        return Unit.INSTANCE;
    }
}
