package com.drabenex.gamescommon.findfriend;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Removes the user from the friends. The list is refreshed by the data source's friend listeners.
 */
class UnfriendTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

    final FriendsListFragment fragment;
    final UserDTO user;

    UnfriendTask(FriendsListFragment fragment, UserDTO user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public Object doInBackground() throws Exception {
        fragment.dataSource.removeFavorite(user.getId());
        return null;
    }
}
