package com.drabenex.kingdoms.ui.powerupinventory;

import com.drabenex.kingdoms.domain.model.ConsumablePowerUp;

/**
 * Shows one power-up of the inventory on a screen: how many are left, or the offer to buy it when
 * none is.
 */
public interface PowerUpViewSetterStrategy<T> {

    void execute(T view, ConsumablePowerUp powerUp);
}
