/*
 * Serves the profile badge's counts from two places: suggested-question counts go through the
 * CanalesDataSource, while the newsfeed unread count is an int in a private preferences file.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.domain.repositories.ProfileBadgeRepository;

/**
 * The profile badge's counts: the new suggested questions of the cached dashboard, and the unread
 * newsfeed cards kept in the preferences.
 */
public class ProfileBadgeLocalRepository implements ProfileBadgeRepository {

    private static final String PREFERENCES = "profile_badge";
    private static final String NEWSFEED_UNREADED_CARDS = "newsfeed_unreaded_cards";

    protected Context context_;
    protected CanalesDataSource canalesDataSource;

    @Override
    public int getSuggestedQuestions() {
        return canalesDataSource.getNewSuggestedQuestions();
    }

    @Override
    public void setNewsfeedUnreadedCards(int unreadedCards) {
        // apply writes to disk asynchronously, but a following read in this process already sees
        // the new value.
        context_.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt(NEWSFEED_UNREADED_CARDS, unreadedCards).apply();
    }

    @Override
    public void decreaseUnreadedQuestions(int notificationsType) {
        canalesDataSource.decreaseNewSuggestedQuestions(notificationsType);
    }

    @Override
    public int getNewsfeedUnreadedCards() {
        // 0 until a count is first stored, the same value clearNewsfeedUnreadedCards writes.
        return context_.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(NEWSFEED_UNREADED_CARDS, 0);
    }

    @Override
    public void clearNewsfeedUnreadedCards() {
        setNewsfeedUnreadedCards(0);
    }
}
