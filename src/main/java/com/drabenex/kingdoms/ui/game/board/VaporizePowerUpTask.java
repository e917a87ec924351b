/*
 * A one-shot background purchase: doInBackground asks the fragment's game data source for the
 * power-up on the current game's id. The game it returns reaches onPostExecute, where the super
 * call runs before the coins and the tile are touched. A failure goes to onException instead,
 * where the fragment's server-error handler gets the first say and the default handling runs only
 * when that handler returns false.
 */
package com.drabenex.kingdoms.ui.game.board;

import com.drabenex.kingdoms.dto.BoardPowerupRequestDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Buys the vaporize board power-up for one tile. On success the coins are updated and the tile
 * vaporizes on the board.
 */
class VaporizePowerUpTask extends AuthDialogErrorManagedAsyncTask<GameBoardFragment, GameDto> {

    final GameBoardFragment fragment;
    final BoardPowerupRequestDto request;
    final int cost;
    final int indexBox;

    VaporizePowerUpTask(GameBoardFragment fragment, BoardPowerupRequestDto request, int cost, int indexBox) {
        super();
        this.fragment = fragment;
        this.request = request;
        this.cost = cost;
        this.indexBox = indexBox;
    }

    @Override
    public Object doInBackground() throws Exception {
        return fragment.gameDataSource.buyBoardPowerUp(fragment.game.getId(), request);
    }

    @Override
    protected void onPostExecute(GameBoardFragment boardFragment, GameDto gameData) {
        super.onPostExecute(boardFragment, gameData);
        boardFragment.updateCoinsAfterPowerUp(boardFragment, gameData, cost);
        boardFragment.vaporizeTile(indexBox, gameData);
    }

    @Override
    protected void onException(GameBoardFragment boardFragment, Exception exception) {
        // The boxes are unblocked on every failure, before any error handling, so the board takes
        // input again whichever path follows.
        boardFragment.boardView.unblockBoxes();
        if (!boardFragment.handleServerError(boardFragment, exception)) {
            super.onException(boardFragment, exception);
        }
    }
}
