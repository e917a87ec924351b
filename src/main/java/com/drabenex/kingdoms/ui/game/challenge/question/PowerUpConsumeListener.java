/*
 * Receives the outcome of consuming a power-up from inventory, on behalf of the presenter that
 * started it.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import com.drabenex.kingdoms.domain.interactors.powerups.ConsumePowerUpListener;
import com.drabenex.kingdoms.dto.enums.PowerUp;

class PowerUpConsumeListener implements ConsumePowerUpListener {
    final ChallengeQuestionPresenter presenter;
    final PowerUp powerUp;

    PowerUpConsumeListener(ChallengeQuestionPresenter presenter, PowerUp powerUp) {
        this.presenter = presenter;
        this.powerUp = powerUp;
    }

    @Override
    public void notEnoughPowerUps() {
        // When the inventory has none left, the presenter tries to buy the power-up with coins
        // instead.
        presenter.usePowerUp(powerUp);
    }

    @Override
    public void onPowerUpConsumed() {
        // The effect runs before the inventory count shown on screen is refreshed.
        presenter.applyPowerUp(PowerUp.fromId(powerUp.getId()));
        presenter.updatePowerUpQuantity(powerUp);
    }
}
