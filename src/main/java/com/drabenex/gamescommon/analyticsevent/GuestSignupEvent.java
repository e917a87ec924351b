/*
 * Records a guest signup with the fixed id "guest_signup" and a "type" parameter.
 */
package com.drabenex.gamescommon.analyticsevent;

public class GuestSignupEvent extends CommonBaseEvent {

    public static final String TYPE_MERGE = "merge";
    public static final String TYPE_NO_MERGE = "no_merge";

    public GuestSignupEvent() {
        super();
    }

    /**
     * The id is fixed by this override rather than by setEventId.
     */
    @Override
    public String getEventId() {
        return "guest_signup";
    }

    public void setType(String type) {
        this.setParameter("type", type);
    }
}
