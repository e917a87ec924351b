package com.drabenex.kingdoms.ui.game.board.animation;

import android.view.animation.Animation;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.ui.animation.customanimations.AnimationEndedListener;
import com.drabenex.kingdoms.views.GameBoardView;

/**
 * First look at a new board: the boxes grow in one after the other, and the listener hears the
 * end of the last one.
 */
public class BoardIntroAnimationManager implements IBoardAnimationManager {

    static final long BOX_DELAY_MS = 100;

    private final GameDto game;

    public BoardIntroAnimationManager(GameDto game) {
        this.game = game;
    }

    @Override
    public void execute(GameBoardView boardView, SoundManager soundManager, OnBoardAnimationListener listener) {
        boardView.loadBoard(game);
        soundManager.play(R.raw.sfx_category);
        int last = boardView.getBoxCount() - 1;
        for (int i = 0; i <= last; i++) {
            Animation.AnimationListener end = i == last && listener != null
                    ? new AnimationEndedListener(listener::onBoardAnimationEnded) : null;
            boardView.getBox(i).startAppearAnimation(i * BOX_DELAY_MS, end);
        }
    }
}
