package com.drabenex.kingdoms.ui.dashboard;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.dto.ProfileDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Loads the user's own profile, which gives the count of the channels the user follows; the
 * channels tab's followed-channels button then shows it.
 */
class LoadOwnProfileTask extends AuthDialogErrorManagedAsyncTask<DashboardTabsActivity, ProfileDto> {

    final DashboardTabsActivity activity;

    LoadOwnProfileTask(DashboardTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() throws Exception {
        return activity.socialDataSource.getProfile(CredentialsManager_.getInstance_(activity).getUserId());
    }

    @Override
    protected void onPostExecute(DashboardTabsActivity activity, ProfileDto profile) {
        super.onPostExecute(activity, profile);
        activity.showFollowedChannelsCount();
    }
}
