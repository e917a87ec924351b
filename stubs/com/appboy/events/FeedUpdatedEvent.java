/*
 * Stand-in for the Appboy (Braze) SDK's FeedUpdatedEvent (not served by any registry): the news
 * feed as the stand-in knows it, which has no cards.
 */
package com.appboy.events;

public class FeedUpdatedEvent {

    private final int unreadCardCount;

    public FeedUpdatedEvent(int unreadCardCount) {
        this.unreadCardCount = unreadCardCount;
    }

    public int getUnreadCardCount() {
        return unreadCardCount;
    }
}
