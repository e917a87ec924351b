package com.drabenex.kingdoms.ui.dashboard;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.CompanionDto;
import com.drabenex.kingdoms.dto.UserProgressDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.List;

/**
 * For the progress tab: loads the user's progress, tells the listener (which still sees the
 * previous progress in the fragment), then shows it. For the companions tab: loads the companions
 * and hands them, with the progress already shown, to the companions widget.
 */
class LoadUserProgressTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Object> {

    final UserProgressFragment fragment;
    final UserProgressFragment.ProgressLoadedListener listener;
    final UserProgressCompanionsFragment companionsFragment;

    LoadUserProgressTask(UserProgressFragment fragment, UserProgressFragment.ProgressLoadedListener listener) {
        this.fragment = fragment;
        this.listener = listener;
        this.companionsFragment = null;
    }

    LoadUserProgressTask(UserProgressCompanionsFragment fragment) {
        this.fragment = fragment;
        this.listener = null;
        this.companionsFragment = fragment;
    }

    @Override
    public Object doInBackground() {
        if (companionsFragment != null) {
            return fragment.socialDatasource.getCompanionsInformation();
        }
        return fragment.socialDatasource.getUserProgress();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onSuccess(FragmentActivity activity, Object result) {
        super.onSuccess(activity, result);
        if (companionsFragment != null) {
            companionsFragment.companionsWidget.setCompanionsInformation((List<CompanionDto>) result, fragment.userProgress);
            return;
        }
        UserProgressDto progress = (UserProgressDto) result;
        listener.onProgressLoaded(activity, progress);
        fragment.userProgress = progress;
        fragment.loadProgress();
    }
}
