/*
 * Runs the x-ray purchase off the main thread through the fragment's game data source, using the
 * current game's id. On success it updates the coins first, then hands the returned game and two
 * box indices to the fragment's x-ray animation. On failure the board boxes are unblocked and the
 * fragment's server-error handler runs, with the default handling as fallback when that handler
 * returns false.
 */
package com.drabenex.kingdoms.ui.game.board;

import com.drabenex.kingdoms.dto.BoardPowerupRequestDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.List;

/**
 * Buys the x-ray board power-up. On success the coins are updated and the x-ray shows the first two
 * of the shuffled unplayed tiles (the second is -1 when only one is left).
 */
class XRayPowerUpTask extends AuthDialogErrorManagedAsyncTask<GameBoardFragment, GameDto> {

    final GameBoardFragment fragment;
    final BoardPowerupRequestDto request;
    final int cost;
    final List<Integer> unplayedTiles;

    XRayPowerUpTask(GameBoardFragment fragment, BoardPowerupRequestDto request, int cost, List<Integer> unplayedTiles) {
        super();
        this.fragment = fragment;
        this.request = request;
        this.cost = cost;
        this.unplayedTiles = unplayedTiles;
    }

    @Override
    public Object doInBackground() throws Exception {
        return fragment.gameDataSource.buyBoardPowerUp(fragment.game.getId(), request);
    }

    @Override
    protected void onPostExecute(GameBoardFragment boardFragment, GameDto gameData) {
        super.onPostExecute(boardFragment, gameData);
        boardFragment.updateCoinsAfterPowerUp(boardFragment, gameData, cost);
        // The list must hold at least one index, or get(0) throws; with [7, 2, 11] the x-ray gets
        // boxes 7 and 2, and with [7] it gets 7 and −1.
        int unplayedIndex1 = unplayedTiles.get(0);
        int unplayedIndex2 = unplayedTiles.size() > 1 ? unplayedTiles.get(1) : -1;
        boardFragment.showXRayAnimation(unplayedIndex1, unplayedIndex2, gameData);
    }

    @Override
    protected void onException(GameBoardFragment boardFragment, Exception exception) {
        // Unblocked before the error is handled, on every failure.
        boardFragment.boardView.unblockBoxes();
        if (!boardFragment.handleServerError(boardFragment, exception)) {
            super.onException(boardFragment, exception);
        }
    }
}
