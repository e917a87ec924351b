/*
 * Receives the outcome of consuming one power-up for the fragment: a shortage calls buyPowerUp for
 * it, and success applies it and refreshes its quantity.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import com.drabenex.kingdoms.domain.interactors.powerups.ConsumePowerUpListener;
import com.drabenex.kingdoms.dto.enums.PowerUp;

class PowerUpConsumeListener implements ConsumePowerUpListener {

    final QuestionFragment fragment;
    final PowerUp powerUp;

    PowerUpConsumeListener(QuestionFragment fragment, PowerUp powerUp) {

        this.fragment = fragment;
        this.powerUp = powerUp;
    }

    @Override
    public void notEnoughPowerUps() {
        fragment.buyPowerUp(this.powerUp);
    }

    @Override
    public void onPowerUpConsumed() {
        // The power-up is looked up again by id before applying, and applying runs before the
        // quantity refresh.
        fragment.applyPowerUp(PowerUp.fromId(powerUp.getId()));
        fragment.refreshPowerUpQuantity(this.powerUp);
    }
}
