/*
 * Deletes the ended games through the fragment's game data source off the main thread, then has
 * the fragment reload its data.
 */
package com.drabenex.kingdoms.ui.dashboard;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Deletes the user's ended games, then loads the dashboard again.
 */
class DeleteGamesTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

    final DashboardFragment fragment;

    DeleteGamesTask(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void doInBackground() {
        fragment.gameDataSource.deleteEndedGames();
        return null;
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, Void result) {
        // The reload runs after the base class's own post-execute step, so the list is rebuilt
        // without the deleted games.
        super.onPostExecute(activity, result);
        fragment.loadData();
    }
}
