package com.drabenex.ads.core.space.domain.tracking;

import kotlin.collections.ArraysKt;

import java.util.List;

/**
 * A composite tracking service that delegates track to several tracking services. The first in the
 * vararg will be the first one to get tracked, the second after the first finished ... so on.
 */
public final class TrackingServiceDecorator implements TrackingService {

    private final List<TrackingService> decorated;

    public TrackingServiceDecorator(final TrackingService... decorated) {
        this.decorated = ArraysKt.toList(decorated);
    }

    @Override
    public void track(final TrackedEvent event) {
        // Services run in argument order on the same event; an exception from one skips those
        // after it.
        for (TrackingService service : decorated) {
            service.track(event);
        }
    }
}
