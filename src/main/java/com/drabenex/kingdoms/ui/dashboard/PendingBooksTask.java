/*
 * Fetches the user's progress in the background through the dashboard's social data source and
 * yields whether any books are pending unlock; what happens with that result is left to the base
 * task.
 */
package com.drabenex.kingdoms.ui.dashboard;

import com.drabenex.kingdoms.dto.UserProgressDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class PendingBooksTask extends AuthDialogErrorManagedAsyncTask<DashboardTabsActivity, Boolean> {
    final DashboardTabsActivity activity;

    PendingBooksTask(DashboardTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean doInBackground() {
        UserProgressDto userProgress = activity.socialDataSource
                .getUserProgress();
        return userProgress.hasPendingBooksToUnlock();
    }
}
