/*
 * An analytics event "view_profile" whose "type" parameter is "own" or "other", the label of the
 * Type given.
 */
package com.drabenex.kingdoms.anayticsevents;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

public class ViewProfileEvent extends BaseAnalyticsEvent {

    public enum Type {
        OWN("own"),
        OTHER("other");

        final String label;

        Type(String label) {
            this.label = label;
        }
    }

    public ViewProfileEvent(Type type) {
        setEventId("view_profile");
        setParameter("type", type.label);
    }
}
