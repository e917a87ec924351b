/*
 * Reports an account change, where the event id comes from the caller (one of the two constants)
 * instead of being fixed.
 */
package com.drabenex.gamescommon.analyticsevent;

public class ChangeAccountEvent extends CommonBaseEvent {
    public static final String CHANGE_USERNAME_EVENT_ID = "change_username";
    public static final String CHANGE_PASS_EVENT_ID = "change_pass";

    private String eventId;

    /**
     * Keeps the id in this class's own field and serves it through the getEventId override,
     * without calling setEventId.
     */
    public ChangeAccountEvent(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public String getEventId() {
        return eventId;
    }
}
