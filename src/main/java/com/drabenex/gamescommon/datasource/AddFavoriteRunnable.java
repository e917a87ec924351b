/*
 * Adds a user to the signed-in account's favorites, then updates local state to match. It forces a
 * friend list update, sets the user's favorite state to true in recentlySearchedManager, and calls
 * onFriendAdded on each registered FriendsUpdateListener.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class AddFavoriteRunnable implements APIDataSource.IAuthRequestRunnable<Void> {
    final CommonDataSource source;
    final long userId;

    AddFavoriteRunnable(final CommonDataSource source, final long userId) {
        this.source = source;
        this.userId = userId;
    }

    @Override
    public Void run() {
        UserDTO u = new UserDTO();
        u.setId(userId);
        source.client.addFavorite(source.credentialsManager.getUserId(), u);
        source.friendsManager.forceFriendListUpdate();
        source.recentlySearchedManager.changeStateFavorite(userId, true);
        // The listener list stays null until the first addFriendsUpdateListener call, so this
        // check is needed.
        if (source.friendsUpdateListeners != null) {
            for (CommonDataSource.FriendsUpdateListener l : source.friendsUpdateListeners) {
                l.onFriendAdded(userId);
            }
        }
        return null; // Success
    }
}
