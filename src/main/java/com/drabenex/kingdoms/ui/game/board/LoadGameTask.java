package com.drabenex.kingdoms.ui.game.board;

import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Fetches the game the status manager holds and redraws the board with it, animating from the
 * game shown before. A server error the board knows is handled by it (reload or dashboard); any
 * other goes to the inherited error handling.
 */
class LoadGameTask extends AuthDialogErrorManagedAsyncTask<GameBoardFragment, GameDto> {

    final GameBoardFragment fragment;

    LoadGameTask(GameBoardFragment fragment, String loadingMessage) {
        super(loadingMessage);
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground() throws Exception {
        return fragment.gameDataSource.getGame(fragment.gameStatusManager.getGameId());
    }

    @Override
    protected void onPostExecute(GameBoardFragment boardFragment, GameDto gameDto) {
        super.onPostExecute(boardFragment, gameDto);
        GameDto oldGame = boardFragment.game;
        boardFragment.notifyGameUpdated(gameDto);
        boardFragment.updateGame(gameDto, boardFragment.createAnimationManager(gameDto, oldGame));
        boardFragment.refreshOptionsMenu();
        boardFragment.addLayoutListener();
    }

    @Override
    protected void onException(GameBoardFragment boardFragment, Exception exception) {
        if (!boardFragment.handleServerError(boardFragment, exception)) {
            super.onException(boardFragment, exception);
        }
    }
}
