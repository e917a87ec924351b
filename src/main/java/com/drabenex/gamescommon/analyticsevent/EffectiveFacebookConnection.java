/*
 * Records a completed Facebook connection under a gifting event type. The id is fixed by
 * overriding getEventId, and the optional "reasonPopup" parameter names the popup click that led
 * to it.
 */
package com.drabenex.gamescommon.analyticsevent;

public class EffectiveFacebookConnection extends GiftingAnalyticsEvent {

    public static final String REASON_POPUP_ASK_FRIENDS = "click_ask_friends";
    public static final String REASON_POPUP_SEND_TICKETS = "click_send_tickets";
    public static final String REASON_POPUP_INBOX = "click_inbox";

    public EffectiveFacebookConnection() {
        super();
    }

    /**
     * Returns a constant instead of calling setEventId, so every instance reports
     * "effective_facebook_connection".
     */
    @Override
    public String getEventId() {
        return "effective_facebook_connection";
    }

    public void setReasonPopup(String reason){
        this.setParameter("reasonPopup", reason);
    }
}
