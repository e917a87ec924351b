/*
 * Gifting event with the fixed id "sent_FB_request_notification" from its getEventId override;
 * setFriends records the friend count as text, e.g. 12 as "12".
 */
package com.drabenex.gamescommon.analyticsevent;

public class SentFBRequestNotification extends GiftingAnalyticsEvent {

    public SentFBRequestNotification(){super();}

    @Override
    public String getEventId() {
        return "sent_FB_request_notification";
    }

    public void setFriends(int amount) {
        setParameter("friends",String.valueOf(amount));
    }
}
