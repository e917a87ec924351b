/*
 * Gifting event whose id is always "sent_FB_gift_notification"; setFriends stores the count as
 * decimal text under "friends", e.g. 3 becomes "3".
 */
package com.drabenex.gamescommon.analyticsevent;

public class SentFBGiftNotification extends GiftingAnalyticsEvent {

    @Override
    public String getEventId() {
        return "sent_FB_gift_notification";
    }

    public void setFriends(int amount) {
        setParameter("friends", String.valueOf(amount));
    }
}
