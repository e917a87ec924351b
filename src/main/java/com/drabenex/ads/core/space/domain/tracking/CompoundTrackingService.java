package com.drabenex.ads.core.space.domain.tracking;

/**
 * A composite tracking service that delegates track to several tracking services. The first in the
 * vararg will be the first one to get tracked, the second after the first finished ... so on.
 */
public final class CompoundTrackingService implements TrackingService {

    /**
     * Delegates are stored in the varargs array as passed and are called in that order.
     */
    private final TrackingService[] delegates;

    public CompoundTrackingService(final TrackingService... delegates) {
        this.delegates = delegates;
    }

    @Override
    public void track(final TrackedEvent event) {
        // Each delegate gets the same event; an exception from one stops the delegates after it.
        for (TrackingService delegate : delegates) {
            delegate.track(event);
        }
    }
}
