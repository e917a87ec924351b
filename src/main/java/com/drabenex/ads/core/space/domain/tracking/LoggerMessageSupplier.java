package com.drabenex.ads.core.space.domain.tracking;

import j.f.a.a_2;
import j.f.b.m_2;

final class LoggerMessageSupplier extends m_2<String> implements a_2<String> {
    final LoggerTrackingService service;
    final TrackedEvent event;

    /**
     * Every call formats the event again: the name, then " : ", then the output of formatEvent.
     */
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
