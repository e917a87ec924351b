/*
 * Chains two stages on the board view. First, the old game is loaded at once, a one-shot wind view
 * is added to the animation layer when the loader both allows and supplies it, and a sound plays.
 * After a fixed delay the wind view is removed and a BoardIntroAnimationManager for the new game
 * takes over with the same listener, so the listener hears only the end of the intro.
 */
package com.drabenex.kingdoms.ui.game.board.animation;

import android.view.View;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.animations.IAnimatedView;
import com.drabenex.gamescommon.animations.v1.AnimatedView;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.animations.AnimationsLoader;
import com.drabenex.kingdoms.animations.LocalAnimation;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.views.GameBoardView;

/**
 * The board is reset (a new round of tiles): the old board is shown as the player left it, the
 * wind animation blows over it when it can be shown, and the new board comes in box by box.
 */
public class BoardResetAnimationManager implements IBoardAnimationManager {

    /**
     * Fixed wait in milliseconds before the new board starts; the wind view is removed at that
     * moment whether or not its own animation has finished.
     */
    static final long WIND_DURATION_MS = 1000;

    private final GameDto oldGame;
    private final GameDto newGame;
    private final RelativeLayout animationLayer;
    private final AnimationsLoader animationsLoader;

    public BoardResetAnimationManager(GameDto oldGame, GameDto newGame, RelativeLayout animationLayer, AnimationsLoader animationsLoader) {
        this.oldGame = oldGame;
        this.newGame = newGame;
        this.animationLayer = animationLayer;
        this.animationsLoader = animationsLoader;
    }

    @Override
    public void execute(final GameBoardView boardView, final SoundManager soundManager, final OnBoardAnimationListener listener) {
        boardView.loadBoard(oldGame);
        View wind = null;
        if (animationsLoader.shouldShowAnimation(LocalAnimation.RESET)) {
            AnimatedView animatedView = animationsLoader.getAnimatedView(LocalAnimation.RESET);
            if (animatedView != null) {
                animatedView.setAnimatedViewType(IAnimatedView.AnimatedViewType.ONESHOT);
                animationLayer.addView(animatedView);
                animatedView.start();
                wind = animatedView;
            }
        }
        soundManager.play(R.raw.sfx_question_out);
        // Copied into a final local so the delayed lambda can capture it; null means no wind view
        // was added and there is nothing to remove.
        final View windView = wind;
        boardView.postDelayed(() -> {
            if (windView != null) {
                animationLayer.removeView(windView);
            }
            new BoardIntroAnimationManager(newGame).execute(boardView, soundManager, listener);
        }, WIND_DURATION_MS);
    }
}
