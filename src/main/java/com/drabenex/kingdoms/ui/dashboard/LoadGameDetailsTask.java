/*
 * Fetches a fresh copy of a dashboard game by its id in the background and, on success, hands that
 * copy to the fragment's game-click handling.
 */
package com.drabenex.kingdoms.ui.dashboard;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Loads a game's details from the server and opens the game.
 */
class LoadGameDetailsTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, GameDto> {

    final DashboardFragment fragment;
    final GameDto game;

    LoadGameDetailsTask(DashboardFragment fragment, GameDto game) {
        this.fragment = fragment;
        this.game = game;
    }

    @Override
    public GameDto doInBackground() {
        // Only the id of the row's game is used; the server's copy replaces the row's data.
        return fragment.gameDataSource.getGame(game.getId());
    }

    @Override
    protected void onSuccess(FragmentActivity activity, GameDto loadedGame) {
        super.onSuccess(activity, loadedGame);
        // The loaded game, not the stored one, is passed on, so the game opens with the details
        // just fetched.
        fragment.onGameItemClicked(loadedGame);
    }
}
