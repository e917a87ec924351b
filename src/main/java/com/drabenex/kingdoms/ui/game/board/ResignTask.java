package com.drabenex.kingdoms.ui.game.board;

import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Resigns the shown game. The ended game that comes back replaces it, which takes the board to the
 * end of the game; the dashboard is marked for a refresh.
 */
class ResignTask extends AuthDialogErrorManagedAsyncTask<GameBoardFragment, GameDto> {

    final GameBoardFragment fragment;

    ResignTask(GameBoardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground() throws Exception {
        return fragment.gameDataSource.resignGame(fragment.game.getId());
    }

    @Override
    protected void onPostExecute(GameBoardFragment boardFragment, GameDto gameDto) {
        super.onPostExecute(boardFragment, gameDto);
        boardFragment.gameDataSource.setUpdateDashboard();
        boardFragment.notifyGameUpdated(gameDto);
        boardFragment.updateGame(gameDto, boardFragment.createAnimationManager(gameDto, boardFragment.game));
    }

    @Override
    protected void onException(GameBoardFragment boardFragment, Exception exception) {
        if (!boardFragment.handleServerError(boardFragment, exception)) {
            super.onException(boardFragment, exception);
        }
    }
}
