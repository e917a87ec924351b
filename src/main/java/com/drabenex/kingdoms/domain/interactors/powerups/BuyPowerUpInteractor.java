package com.drabenex.kingdoms.domain.interactors.powerups;

import com.drabenex.kingdoms.domain.model.ConsumablePowerUp;
import com.drabenex.kingdoms.ui.powerupinventory.BuyPowerUpListener;

/**
 * Buys a power-up with coins, one or a pack, into the inventory.
 */
public interface BuyPowerUpInteractor {
    void execute(ConsumablePowerUp powerUp, boolean pack, BuyPowerUpListener listener);
}
