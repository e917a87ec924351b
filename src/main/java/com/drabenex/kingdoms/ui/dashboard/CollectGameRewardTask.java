package com.drabenex.kingdoms.ui.dashboard;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Collects the life a game rewards, then loads the dashboard again from the server (its wallet
 * has changed).
 */
class CollectGameRewardTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

    final DashboardFragment fragment;
    final GameDto game;

    CollectGameRewardTask(DashboardFragment fragment, GameDto game) {
        this.fragment = fragment;
        this.game = game;
    }

    @Override
    public Void doInBackground() {
        fragment.gameDataSource.giveExtraLife(game.getId());
        return null;
    }

    @Override
    protected void onSuccess(FragmentActivity activity, Void result) {
        super.onSuccess(activity, result);
        fragment.gameDataSource.setUpdateDashboard();
        fragment.reloadDashboard();
    }
}
