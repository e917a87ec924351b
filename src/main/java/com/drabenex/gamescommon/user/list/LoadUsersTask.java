/*
 * Fetches the followed users off the main thread. On success it replaces the fragment's full
 * followed list, rebuilds the followed section from that list and refreshes the adapter. The base
 * class handles the error itself; here a failure only ends the loading state.
 */
package com.drabenex.gamescommon.user.list;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Loads the users the player follows into the list's followed section.
 */
class LoadUsersTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, UserListDTO> {

    final BaseUserListFragment fragment;

    LoadUsersTask(BaseUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground() throws Exception {
        return fragment.commonDataSource.getFavorites();
    }

    @Override
    protected void onSuccess(FragmentActivity activity, UserListDTO result) {
        super.onSuccess(activity, result);
        // Cleared before the add so a reload never keeps duplicates; a null result or null list
        // leaves the section empty.
        fragment.users.clear();
        if (result != null && result.getList() != null) {
            fragment.users.addAll(result.getList());
        }
        fragment.populateSection(fragment.users, fragment.followedItems, UserListItemSection.Section.FOLLOWED);
        fragment.setLoading(false);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onException(FragmentActivity activity, Exception exception) {
        super.onException(activity, exception);
        fragment.setLoading(false);
    }
}
