package com.drabenex.kingdoms.ui.dashboard;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Loads the game a notification was about and opens it as a tap on its dashboard row does.
 */
class LoadNotifiedGameTask extends AuthDialogErrorManagedAsyncTask<DashboardTabsActivity, GameDto> {

    final GameDataSource gameDataSource;
    final long gameId;

    LoadNotifiedGameTask(GameDataSource gameDataSource, long gameId) {
        this.gameDataSource = gameDataSource;
        this.gameId = gameId;
    }

    @Override
    public Object doInBackground() throws Exception {
        return gameDataSource.getGame(gameId);
    }

    @Override
    protected void onPostExecute(DashboardTabsActivity activity, GameDto game) {
        super.onPostExecute(activity, game);
        activity.onSelectGame(game, null);
    }
}
