package com.drabenex.gamescommon.findfriend;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Adds the user to the friends. The list is refreshed by the data source's friend listeners.
 */
class FriendRequestTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

    final FriendsListFragment fragment;
    final UserDTO user;

    FriendRequestTask(FriendsListFragment fragment, UserDTO user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public Object doInBackground() throws Exception {
        fragment.dataSource.addFavorite(user.getId());
        return null;
    }
}
