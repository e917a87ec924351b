/*
 * Keeps the fragment and the query; the background step asks the data source for matching users,
 * and the post-execute step hands a non-null answer back to the fragment.
 */
package com.drabenex.gamescommon.findfriend;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Looks for users matching the query on the server and adds them to the search results.
 */
class SuggestedOpponentTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, SuggestedOpponentDTO> {

    final BaseFriendsFragment fragment;
    final String query;

    SuggestedOpponentTask(BaseFriendsFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public Object doInBackground() throws Exception {
        return fragment.dataSource.searchUsers(query);
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, SuggestedOpponentDTO result) {
        // The base class's handling runs first; a null result then adds nothing, so the results
        // already shown stay as they were.
        super.onPostExecute(activity, result);
        if (result != null) {
            fragment.addSearchResults(result, false);
        }
    }
}
