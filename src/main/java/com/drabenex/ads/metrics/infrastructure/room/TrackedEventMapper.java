/*
 * Copies the five event fields between the domain TrackedEvent and the Room entity
 * TrackedEventRoom in either direction. Both directions use the same order: name, properties,
 * userProperties, id, time.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import com.drabenex.ads.metrics.domain.TrackedEvent;

import kotlin.jvm.internal.Intrinsics;

public final class TrackedEventMapper {
    public final TrackedEvent getTrackedEventFrom(TrackedEventRoom trackedEventRoom) {
        // Null input throws at once, before any field is read.
        Intrinsics.checkNotNullParameter(trackedEventRoom, "trackedEventRoom");
        return new TrackedEvent(trackedEventRoom.getName(), trackedEventRoom.getProperties(), trackedEventRoom.getUserProperties(), trackedEventRoom.getId(), trackedEventRoom.getTime());
    }

    public final TrackedEventRoom getTrackedEventRoomFrom(TrackedEvent trackedEvent) {
        Intrinsics.checkNotNullParameter(trackedEvent, "trackedEvent");
        return new TrackedEventRoom(trackedEvent.getName(), trackedEvent.getProperties(), trackedEvent.getUserProperties(), trackedEvent.getId(), trackedEvent.getTime());
    }
}
