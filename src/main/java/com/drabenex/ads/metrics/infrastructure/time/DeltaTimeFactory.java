/*
 * Zero-argument function that reads the stored delta from the given SyncTimeService and wraps it
 * in a new SyncTimeService.DeltaTime on every call, without caching it.
 */
package com.drabenex.ads.metrics.infrastructure.time;

import kotlin.jvm.internal.Lambda;

final class DeltaTimeFactory extends Lambda<SyncTimeService.DeltaTime> implements kotlin.jvm.functions.Function0<SyncTimeService.DeltaTime> {

    final SyncTimeService timeService;

    @Override
    public final SyncTimeService.DeltaTime invoke() {
        return new SyncTimeService.DeltaTime(this.timeService.readStoredDelta());
    }

    DeltaTimeFactory(SyncTimeService service) {
        super(0);
        this.timeService = service;
    }
}
