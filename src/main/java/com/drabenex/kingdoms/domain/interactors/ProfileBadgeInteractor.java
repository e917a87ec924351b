package com.drabenex.kingdoms.domain.interactors;

/**
 * The count the profile badge shows: suggested questions waiting and unread newsfeed cards.
 */
public interface ProfileBadgeInteractor {

    int getNotificationsCount();

    int getNewsfeedUnreadedCards();

    void setNewsfeedUnreadedCards(int unreadedCards);

    void clearNewsfeedUnreadedCards();
}
