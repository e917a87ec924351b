package com.drabenex.kingdoms.ui.game.question.normal;

import com.drabenex.kingdoms.domain.interactors.powerups.ConsumePowerUpListener;
import com.drabenex.kingdoms.dto.enums.PowerUp;

/**
 * Passes the outcome of consuming powerUp back to the fragment.
 */
class PowerUpConsumeListener implements ConsumePowerUpListener {

    final QuestionFragment fragment;
    final PowerUp powerUp;

    PowerUpConsumeListener(QuestionFragment fragment, PowerUp powerUp) {

        this.fragment = fragment;
        this.powerUp = powerUp;
    }

    @Override
    public void notEnoughPowerUps() {
        QuestionFragment.access$4500(fragment, this.powerUp);
    }

    @Override
    public void onPowerUpConsumed() {
        // Hands the fragment a PowerUp rebuilt from the same id, then powerUp itself.
        QuestionFragment.access$5700(fragment, PowerUp.fromId(powerUp.getId()));
        QuestionFragment.access$5500(fragment, this.powerUp);
    }
}
