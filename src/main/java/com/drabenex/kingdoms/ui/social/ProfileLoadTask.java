package com.drabenex.kingdoms.ui.social;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.ProfileDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Fetches the shown user's profile from the server and shows it; with a loading message, a
 * loading dialog stays up meanwhile.
 */
class ProfileLoadTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, ProfileDto> {
    final UserProfileFragment fragment;

    ProfileLoadTask(UserProfileFragment fragment, String loadingMessage) {
        super(loadingMessage);
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground() throws Exception {
        return fragment.socialDatasource.getProfile(fragment.userId);
    }

    @Override
    protected void onSuccess(FragmentActivity activity, ProfileDto profile) {
        super.onSuccess(activity, profile);
        if (fragment.isAdded()) {
            fragment.showProfile(profile);
        }
    }
}
