/*
 * Holds profile badge counts. Suggested questions are read as an int, unread newsfeed cards can be
 * set, read and cleared, and unread questions are decreased by notification type.
 */
package com.drabenex.kingdoms.domain.repositories;

public interface ProfileBadgeRepository {
    int getSuggestedQuestions();

    void setNewsfeedUnreadedCards(int unreadedCards);

    void decreaseUnreadedQuestions(int notificationsType);

    int getNewsfeedUnreadedCards();

    void clearNewsfeedUnreadedCards();
}
