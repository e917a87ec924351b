/*
 * Removes the favorite on the server off the main thread; the success callback gets the fragment
 * as its host. With no failure override, a failed call leaves the user marked as followed.
 */
package com.drabenex.gamescommon.user.list;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Stops following the user, then reloads the followed section.
 */
class UnfollowTask extends AuthDialogErrorManagedAsyncTask<BaseUserListFragment, Void> {

    final BaseUserListFragment fragment;
    final UserDTO user;

    UnfollowTask(BaseUserListFragment fragment, UserDTO user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public Object doInBackground() throws Exception {
        return fragment.commonDataSource.removeFavorite(user.getId());
    }

    @Override
    protected void onSuccess(BaseUserListFragment host, Void result) {
        super.onSuccess(host, result);
        // Cleared before the reload starts.
        user.setIsFavorite(false);
        host.loadUsers();
    }
}
