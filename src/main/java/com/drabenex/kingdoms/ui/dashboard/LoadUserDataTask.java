/*
 * Fetches the signed-in user's record, using the id from the fragment's credentials manager. On
 * success it asks the fragment to refresh the profile tab's badge.
 */
package com.drabenex.kingdoms.ui.dashboard;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Loads the signed-in user's data from the server, then updates the profile tab's badge.
 */
class LoadUserDataTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, UserDTO> {

    final DashboardFragment fragment;

    LoadUserDataTask(DashboardFragment fragment) {
        this.fragment = fragment;
        // Set in the constructor, so it is already in force when the task runs; a failed load
        // shows no error dialog.
        setShowError(false);
    }

    @Override
    public UserDTO doInBackground() {
        return CommonDataSource_.getInstance_(fragment.getActivity()).getUserById(fragment.credentialsManager.getUserId());
    }

    @Override
    protected void onSuccess(FragmentActivity activity, UserDTO user) {
        super.onSuccess(activity, user);
        // The badge refresh is given only the activity; the fetched user goes to the base class's
        // onSuccess.
        fragment.updateProfileBadge(activity);
    }
}
