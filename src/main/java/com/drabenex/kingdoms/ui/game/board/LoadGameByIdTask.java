/*
 * doInBackground fetches the game through the constructor's fragment, and onPostExecute receives
 * the board again to apply the game. The status manager gets the id and language before the board
 * is redrawn.
 */
package com.drabenex.kingdoms.ui.game.board;

import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Fetches a game by its id (a rematch, or a game opened from a notification) and draws the board
 * with it from scratch.
 */
class LoadGameByIdTask extends AuthDialogErrorManagedAsyncTask<GameBoardFragment, GameDto> {

    final GameBoardFragment fragment;
    final long gameId;

    LoadGameByIdTask(GameBoardFragment fragment, String loadingMessage, long gameId) {
        super(loadingMessage);
        this.fragment = fragment;
        this.gameId = gameId;
    }

    @Override
    public Object doInBackground() throws Exception {
        return fragment.gameDataSource.getGame(gameId);
    }

    @Override
    protected void onPostExecute(GameBoardFragment boardFragment, GameDto gameDto) {
        super.onPostExecute(boardFragment, gameDto);
        boardFragment.gameStatusManager.setGameId(gameDto.getId());
        boardFragment.gameStatusManager.setLanguage(gameDto.getLanguageCode());
        // A null or empty question list leaves the manager's questions untouched.
        if (gameDto.getQuestions() != null && !gameDto.getQuestions().isEmpty()) {
            boardFragment.gameStatusManager.loadQuestions(gameDto.getQuestions());
        }
        boardFragment.notifyGameUpdated(gameDto);
        // A null previous game means no changes are animated from an earlier board.
        boardFragment.updateGame(gameDto, boardFragment.createAnimationManager(gameDto, null));
        boardFragment.refreshOptionsMenu();
        boardFragment.addLayoutListener();
    }

    @Override
    protected void onException(GameBoardFragment boardFragment, Exception exception) {
        // handleServerError returns true when the board has dealt with the error itself; only
        // otherwise does the inherited dialog handling run.
        if (!boardFragment.handleServerError(boardFragment, exception)) {
            super.onException(boardFragment, exception);
        }
    }
}
