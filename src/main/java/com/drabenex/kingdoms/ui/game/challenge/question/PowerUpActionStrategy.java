/*
 * One power-up's effect, applied by running it against the presenter.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

public interface PowerUpActionStrategy {

    void execute(ChallengeQuestionPresenter presenter);
}
