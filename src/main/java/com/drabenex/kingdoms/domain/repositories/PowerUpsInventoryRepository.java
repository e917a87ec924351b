/*
 * Declares the power-up inventory for a response type T. The listing arrives through a stream
 * listener, while buying and consuming take request objects and report through their own
 * listeners.
 */
package com.drabenex.kingdoms.domain.repositories;

import com.drabenex.kingdoms.domain.interactors.powerups.ConsumePowerUpListener;
import com.drabenex.kingdoms.ui.powerupinventory.BuyPowerUpListener;

public interface PowerUpsInventoryRepository<T extends ConsumablePowerUpResponse> {
    void getPowerUpsInventory(GetPowerUpsInventoryRepositoryListener<T> listener);

    void buyPowerUp(BuyConsumablePowerUpRequest powerUp, BuyPowerUpListener listener);

    void consumePowerUp(ConsumePowerUpRequest request, ConsumePowerUpListener listener);
}
