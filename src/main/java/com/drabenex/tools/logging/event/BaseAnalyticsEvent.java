/*
 * Holds an event id, which is null until set, and parameters in the order their keys were first
 * set. A repeated key replaces its value in place. getParameters returns the live map, not a copy.
 */
package com.drabenex.tools.logging.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event: an id and its text parameters.
 */
public abstract class BaseAnalyticsEvent {

    private String eventId;

    private final Map<String, String> parameters = new LinkedHashMap<>();

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
