/*
 * Sends one play invitation for the given user through the fragment's data source; the task keeps
 * the fragment and the user, and its background step returns nothing.
 */
package com.drabenex.gamescommon.findfriend;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Invites the user to play. The row already shows the user as invited.
 */
class InviteUserTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

    final FriendsListFragment fragment;
    final UserDTO user;

    InviteUserTask(FriendsListFragment fragment, UserDTO user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public Object doInBackground() throws Exception {
        // Only the user's id goes to the server.
        fragment.dataSource.inviteFriend(user.getId());
        return null;
    }
}
