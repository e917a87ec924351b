/*
 * Asks the server for a new game in doInBackground and routes the outcome back to NewGameActivity:
 * a created game goes to onGameCreated, which opens it, and an exception goes to onGameNotCreated,
 * which enables the play button again.
 */
package com.drabenex.kingdoms.ui.newgame;

import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameRequestDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Creates the game of the request on the server (checking the lives) and hands it to the screen.
 */
class CreateGameTask extends AuthDialogErrorManagedAsyncTask<NewGameActivity, GameDto> {

    /**
     * The activity given here only supplies the data source; the callbacks below use the activity
     * passed in by the base class.
     */
    final NewGameActivity activity;
    final GameRequestDto request;

    CreateGameTask(NewGameActivity activity, GameRequestDto request) {
        super();
        this.activity = activity;
        this.request = request;
    }

    @Override
    public Object doInBackground() throws Exception {
        return activity.gameDataSource.newGame(request, true);
    }

    @Override
    protected void onPostExecute(NewGameActivity newGameActivity, GameDto game) {
        // super runs first, so the base class handles the result before the activity reacts.
        super.onPostExecute(newGameActivity, game);
        newGameActivity.onGameCreated(game);
    }

    @Override
    protected void onException(NewGameActivity newGameActivity, Exception exception) {
        // The base class's exception handling runs before the play button is enabled again.
        super.onException(newGameActivity, exception);
        newGameActivity.onGameNotCreated();
    }
}
