/*
 * Builds the debug line for one event as "Tracking <name> : <formatted properties>", formatting
 * the event only when invoke is called.
 */
package com.drabenex.ads.core.space.domain.tracking;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoggerMessageSupplier extends Lambda<String> implements Function0<String> {
    final LoggerTrackingService service;
    final TrackedEvent event;

    @Override
    public final String invoke() {
        return "Tracking " + event.getName() + " : " + service.formatEvent(event);
    }

    LoggerMessageSupplier(final LoggerTrackingService service, final TrackedEvent event) {
        super(0);
        this.service = service;
        this.event = event;
    }
}
