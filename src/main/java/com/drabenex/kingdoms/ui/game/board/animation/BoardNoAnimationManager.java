package com.drabenex.kingdoms.ui.game.board.animation;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameTileResultDto;
import com.drabenex.kingdoms.views.GameBoardView;

/**
 * Shows the game's tiles at once. No animation runs, so the listener is not called.
 */
public class BoardNoAnimationManager implements IBoardAnimationManager {

    private final GameDto game;

    public BoardNoAnimationManager(GameDto game) {
        this.game = game;
    }

    public BoardNoAnimationManager(GameTileResultDto gameTileResult) {
        this(gameTileResult.getGameDto());
    }

    @Override
    public void execute(GameBoardView boardView, SoundManager soundManager, OnBoardAnimationListener listener) {
        boardView.loadBoard(game);
    }
}
