/*
 * Maps each of four power-up ids, taken from PowerUp.getId, to a lambda that updates the question
 * screen for that power-up. The strategy is looked up by id and run with the screen and the
 * power-up. As with any HashMap, an id with no entry gives null from get.
 */
package com.drabenex.kingdoms.ui.powerupinventory;

import com.drabenex.kingdoms.domain.model.ConsumablePowerUp;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.ui.game.QuestionPowerUpFragment;

import java.util.HashMap;

/**
 * The question screen's strategy for each power-up id: the quantity left when there is any, else
 * the purchase option.
 */
public class GameplayPowerUpViewSetterStrategyMap extends HashMap<Integer, PowerUpViewSetterStrategy<QuestionPowerUpFragment>> {

    public GameplayPowerUpViewSetterStrategyMap() {
        // Example: a quantity of 3 calls the update with 3; a quantity of 0 shows the purchase
        // option instead.
        put(PowerUp.EXTRA_TIME.getId(), (view, powerUp) -> {
            if (hasQuantity(powerUp)) {
                view.updateExtraTimePowerUpQuantity(powerUp.getQuantity());
            } else {
                view.showExtraTimePowerUpPurchaseOption();
            }
        });
        put(PowerUp.BOMB.getId(), (view, powerUp) -> {
            if (hasQuantity(powerUp)) {
                view.updateBombPowerUpQuantity(powerUp.getQuantity());
            } else {
                view.showBombPowerUpPurchaseOption();
            }
        });
        put(PowerUp.DOUBLE_CHANCE.getId(), (view, powerUp) -> {
            if (hasQuantity(powerUp)) {
                view.updateDoubleChancePowerUpQuantity(powerUp.getQuantity());
            } else {
                view.showDoubleChancePowerUpPurchaseOption();
            }
        });
        put(PowerUp.SWAP_QUESTION.getId(), (view, powerUp) -> {
            if (hasQuantity(powerUp)) {
                view.updateSwapQuestionPowerUpQuantity(powerUp.getQuantity());
            } else {
                view.showSwapQuestionPowerUpPurchaseOption();
            }
        });
    }

    /**
     * Zero and negative quantities both count as none, so both lead to the purchase option.
     */
    private static boolean hasQuantity(ConsumablePowerUp powerUp) {
        return powerUp.getQuantity() > 0;
    }
}
