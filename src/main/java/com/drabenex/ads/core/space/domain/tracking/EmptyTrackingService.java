/*
 * Tracking service that discards every event; track does nothing.
 */
package com.drabenex.ads.core.space.domain.tracking;

public final class EmptyTrackingService implements TrackingService {
    @Override
    public void track(final TrackedEvent event) {
    }
}
