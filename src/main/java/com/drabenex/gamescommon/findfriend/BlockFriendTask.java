/*
 * Blocks one user in the background through the fragment's data source. Afterwards, on the UI
 * side, it tells the friends manager to fetch the friend list again and then refreshes the
 * fragment's list.
 */
package com.drabenex.gamescommon.findfriend;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Blocks the user; a blocked user is no longer a friend, so the list is refreshed after.
 */
class BlockFriendTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

    final FriendsListFragment fragment;
    final UserDTO user;

    BlockFriendTask(FriendsListFragment fragment, UserDTO user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public Object doInBackground() throws Exception {
        fragment.dataSource.addBlock(user.getId());
        return null;
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, Void result) {
        super.onPostExecute(activity, result);
        // This comes before the refresh below, so the refresh is asked for only after the manager
        // has been told to update its friend list.
        fragment.friendsManager.forceFriendListUpdate();
        fragment.refreshFriendList();
    }
}
