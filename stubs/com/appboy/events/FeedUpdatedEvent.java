/*
 * Stand-in for the Appboy (Braze) SDK's FeedUpdatedEvent (not served by any registry): the news
 * feed's cards as the stand-in holds them.
 */
package com.appboy.events;

import com.appboy.models.cards.Card;

import java.util.ArrayList;
import java.util.List;

public class FeedUpdatedEvent {

    private final List<Card> cards;

    public FeedUpdatedEvent(List<Card> cards) {
        this.cards = new ArrayList<>(cards);
    }

    public List<Card> getFeedCards() {
        return cards;
    }

    public int getUnreadCardCount() {
        int unread = 0;
        for (Card card : cards) {
            if (!card.getViewed()) {
                unread++;
            }
        }
        return unread;
    }
}
