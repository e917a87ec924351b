package com.drabenex.gamescommon.user.list;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Follows the user. The row already shows them followed; the followed section is reloaded on
 * success, and the row is put back on failure.
 */
class AddFavoriteTask extends AuthDialogErrorManagedAsyncTask<BaseUserListFragment, Void> {

    final BaseUserListFragment fragment;
    final UserDTO user;

    AddFavoriteTask(BaseUserListFragment fragment, UserDTO user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public Object doInBackground() throws Exception {
        return fragment.commonDataSource.addFavorite(user.getId());
    }

    @Override
    protected void onSuccess(BaseUserListFragment host, Void result) {
        super.onSuccess(host, result);
        host.loadUsers();
    }

    @Override
    protected void onException(BaseUserListFragment host, Exception exception) {
        super.onException(host, exception);
        user.setIsFavorite(false);
        host.adapter.notifyDataSetChanged();
    }
}
