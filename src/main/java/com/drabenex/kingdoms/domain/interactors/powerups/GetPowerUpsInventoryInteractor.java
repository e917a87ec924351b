/*
 * Delivers the inventory through a listener callback, as a stream of ConsumablePowerUp values
 * rather than a list.
 */
package com.drabenex.kingdoms.domain.interactors.powerups;

import com.annimon.stream.Stream;
import com.drabenex.kingdoms.domain.model.ConsumablePowerUp;

/**
 * The user's power-up inventory.
 */
public interface GetPowerUpsInventoryInteractor {

    void execute(GetPowerUpsInventoryListener listener);

    interface GetPowerUpsInventoryListener {
        void onPowerUpsRetrieved(Stream<ConsumablePowerUp> powerUps);
    }
}
