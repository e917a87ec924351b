package com.drabenex.ads.metrics.infrastructure.time;

import j.f.b.m_2;

/**
 * Each invocation builds a fresh DeltaTime from the stored delta. Nothing is cached here.
 */
final class DeltaTimeFactory extends m_2<SyncTimeService.DeltaTime> implements j.f.a.a_2<SyncTimeService.DeltaTime> {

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
