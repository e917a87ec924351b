package com.drabenex.kingdoms.ui.dashboard;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.DashboardDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Loads the dashboard (from the server when it must be updated) and shows it, unless the server
 * asks for a newer version of the app (the force-update dialog shows instead); the refresh
 * spinner stops either way.
 */
class LoadDashboardTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, DashboardDto> {

    final DashboardFragment fragment;

    LoadDashboardTask(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public DashboardDto doInBackground() {
        return fragment.gameDataSource.getDashboard();
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, DashboardDto dashboard) {
        super.onPostExecute(activity, dashboard);
        fragment.stopRefreshing();
        if (!fragment.isVersionUpdateRequired(dashboard)) {
            fragment.handleDashboardLoaded(activity, dashboard);
        }
    }

    @Override
    protected void onException(FragmentActivity activity, Exception exception) {
        fragment.stopRefreshing();
        super.onException(activity, exception);
    }
}
