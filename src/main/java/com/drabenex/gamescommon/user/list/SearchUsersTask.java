/*
 * Runs the server search off the main thread, for the text the task was created with. On success
 * it rebuilds only the other section, leaving the followed section as the filter left it. Either
 * outcome ends the loading state; the error itself goes to the base class.
 */
package com.drabenex.gamescommon.user.list;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Searches the server's users for the text; the ones found fill the list's other section.
 */
class SearchUsersTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, SuggestedOpponentDTO> {

    final BaseUserListFragment fragment;
    final String searchText;

    SearchUsersTask(BaseUserListFragment fragment, String searchText) {
        this.fragment = fragment;
        this.searchText = searchText;
    }

    @Override
    public Object doInBackground() throws Exception {
        return fragment.commonDataSource.searchUsers(searchText);
    }

    @Override
    protected void onSuccess(FragmentActivity activity, SuggestedOpponentDTO result) {
        super.onSuccess(activity, result);
        // A null result passes a null list through to populateSection rather than skipping the
        // call.
        fragment.populateSection(result == null ? null : result.getList(), fragment.otherItems, UserListItemSection.Section.OTHER);
        fragment.setLoading(false);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onException(FragmentActivity activity, Exception exception) {
        super.onException(activity, exception);
        fragment.setLoading(false);
    }
}
