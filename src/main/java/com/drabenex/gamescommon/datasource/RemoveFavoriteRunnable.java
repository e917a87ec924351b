/*
 * Removes a user from the signed-in account's favorites and then updates local state. It refreshes
 * the friend list, sets that user's favorite state to false in recentlySearchedManager, and sends
 * onFriendRemoved to each registered listener.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.tools.api.datasource.APIDataSource;

class RemoveFavoriteRunnable implements APIDataSource.IAuthRequestRunnable<Void> {
    final CommonDataSource source;
    final long userId;

    RemoveFavoriteRunnable(final CommonDataSource source, final long userId) {
        this.source = source;
        this.userId = userId;
    }

    @Override
    public Void run() {
        source.client.removeFavorite(source.credentialsManager.getUserId(), userId);
        source.friendsManager.forceFriendListUpdate();
        source.recentlySearchedManager.changeStateFavorite(userId, false);
        // Null until the first addFriendsUpdateListener call.
        if (source.friendsUpdateListeners != null) {
            for (CommonDataSource.FriendsUpdateListener l : source.friendsUpdateListeners) {
                l.onFriendRemoved(userId);
            }
        }
        return null; // Success
    }
}
