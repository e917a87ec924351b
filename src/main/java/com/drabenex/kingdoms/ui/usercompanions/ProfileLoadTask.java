/*
 * Loads the user's own profile through the model's social datasource in doInBackground, then, in
 * onPostExecute, runs the base class handling first and passes the resulting ProfileDto to
 * onUserProfileRetrieved. The model and callback are fixed at construction, so each load uses a
 * new task.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.ProfileDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class ProfileLoadTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, ProfileDto> {

    final CompanionsModel model;
    final CompanionsMVP.Model.GetUserProfileCallback callback;

    ProfileLoadTask(CompanionsModel model, CompanionsMVP.Model.GetUserProfileCallback getUserProfileCallback) {
        super();
        this.model = model;
        callback = getUserProfileCallback;
    }

    @Override
    public Object doInBackground() throws Exception {
        return model.socialDatasource.getOwnCachedProfile();
    }

    @Override
    protected void onPostExecute(FragmentActivity fragmentActivity, ProfileDto profileDto) {
        super.onPostExecute(fragmentActivity, profileDto);
        callback.onUserProfileRetrieved(profileDto);
    }
}
