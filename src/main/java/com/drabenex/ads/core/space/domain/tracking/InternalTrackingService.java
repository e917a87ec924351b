/*
 * Enriches each tracked event before handing it to one delegate service. It copies the event's
 * properties into a mutable map, adds the names of ready and not-ready ad networks, adds a session
 * id, and forwards a copy of the event carrying the new map. Network statuses are read from the
 * status service on every call, so each event reflects the networks' state at the moment it is
 * tracked.
 */
package com.drabenex.ads.core.space.domain.tracking;

import com.drabenex.ads.core.space.AdNetworkState;
import com.drabenex.ads.core.space.AdNetworkStatus;
import com.drabenex.ads.core.space.AdNetworkStatusService;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.sequences.SequencesKt;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This service will enrich the tracked events with the current ad network statuses and a session id.
 */
public final class InternalTrackingService implements TrackingService {

    private final TrackingService delegate;
    private final AdNetworkStatusService networkStatusService;
    private final SessionIdSupplier sessionIdSupplier;

    public InternalTrackingService(
            final TrackingService trackingService,
            final AdNetworkStatusService adNetworkStatusService,
            final SessionIdSupplier sessionIdSupplier
    ) {
        delegate = trackingService;
        networkStatusService = adNetworkStatusService;
        this.sessionIdSupplier = sessionIdSupplier;
    }

    // Kotlin default-arguments constructor: when the mask has flag 4 set, a new DefaultSessionIdSupplier is used.
    public InternalTrackingService(
            final TrackingService trackingService,
            final AdNetworkStatusService adNetworkStatusService,
            final SessionIdSupplier sessionIdSupplier,
            final int defaultsMask,
            final DefaultConstructorMarker marker
    ) {
        this(trackingService, adNetworkStatusService,
                (defaultsMask & 4) != 0 ? new DefaultSessionIdSupplier() : sessionIdSupplier);
    }

    @Override
    public void track(final TrackedEvent event) {
        final TrackedEvent enrichedEvent = enrich(event);
        delegate.track(enrichedEvent);
    }

    private TrackedEvent enrich(final TrackedEvent event) {
        // Works on a new mutable copy so the incoming event's map is left as it was; keys added
        // below overwrite same-named keys the caller set, e.g. a caller's "session_id" is
        // replaced.
        final Map<String, Object> properties = MapsKt.toMutableMap(event.getProperties());
        addNetworkStatuses(properties);
        putSessionId(properties);
        // The event keeps its name; only its properties change.
        return event.copy(event.getName(), properties);
    }

    private void putSessionId(final Map<String, Object> properties) {
        properties.put("session_id", sessionIdSupplier.invoke());
    }

    private void addNetworkStatuses(final Map<String, Object> properties) {
        final List<AdNetworkStatus> networkStatuses = networkStatusService.getNetworkStatuses();
        // Each value is a set of names, so a name seen twice with the same state appears once, and
        // a network in any state other than these two appears in neither set.
        properties.put("network_ready", namesWithState(networkStatuses, AdNetworkState.READY));
        properties.put("network_not_ready", namesWithState(networkStatuses, AdNetworkState.NOT_READY));
    }

    private Set<String> namesWithState(
            final List<AdNetworkStatus> networkStatuses,
            final AdNetworkState state
    ) {
        // Filters lazily by state, maps to names and collects into a set; for A READY, B
        // NOT_READY, C READY this gives {A, C} for READY, and an empty status list gives an empty
        // set.
        return SequencesKt.toSet(SequencesKt.map(SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence(networkStatuses), new AdNetworkStateFilter(state)), AdNetworkNameMapper.INSTANCE));
    }
}
