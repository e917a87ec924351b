/*
 * Serves the profile badge's counts from the repository, adding the suggested questions to the
 * unread newsfeed cards for the total.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.ProfileBadgeRepository;

public class ProfileBadgeLocalInteractor implements ProfileBadgeInteractor {

    private final ProfileBadgeRepository profileBadgeRepository;

    public ProfileBadgeLocalInteractor(ProfileBadgeRepository profileBadgeRepository) {
        this.profileBadgeRepository = profileBadgeRepository;
    }

    @Override
    public int getNotificationsCount() {
        // Sum of both counts, e.g. 2 suggested questions and 3 unread cards give a badge of 5.
        return profileBadgeRepository.getSuggestedQuestions() + profileBadgeRepository.getNewsfeedUnreadedCards();
    }

    @Override
    public int getNewsfeedUnreadedCards() {
        return profileBadgeRepository.getNewsfeedUnreadedCards();
    }

    @Override
    public void setNewsfeedUnreadedCards(int unreadedCards) {
        // Stored as given; this and the clear below leave all storage to the repository.
        profileBadgeRepository.setNewsfeedUnreadedCards(unreadedCards);
    }

    @Override
    public void clearNewsfeedUnreadedCards() {
        profileBadgeRepository.clearNewsfeedUnreadedCards();
    }
}
