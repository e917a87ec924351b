package com.drabenex.kingdoms.ui.game.question.normal;

/**
 * Bounces one power-up button, to remind the player it can be used (one of a staggered series).
 */
class PowerUpBounceTask implements Runnable {

    final QuestionFragment fragment;
    final int index;

    PowerUpBounceTask(QuestionFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && fragment.powerUpButtons != null) {
            fragment.powerUpButtons[index].startBounceAnimation();
        }
    }
}
