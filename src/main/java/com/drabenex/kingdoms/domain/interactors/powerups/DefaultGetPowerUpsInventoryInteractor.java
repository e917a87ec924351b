/*
 * Fetches the power-up inventory from the repository and hands the listener a stream that turns
 * each response into a ConsumablePowerUp through the factory.
 */
package com.drabenex.kingdoms.domain.interactors.powerups;

import com.drabenex.kingdoms.domain.model.ConsumablePowerUpFactory;
import com.drabenex.kingdoms.domain.repositories.ConsumablePowerUpResponse;
import com.drabenex.kingdoms.domain.repositories.PowerUpsInventoryRepository;

public class DefaultGetPowerUpsInventoryInteractor implements GetPowerUpsInventoryInteractor {

    private final ConsumablePowerUpFactory consumablePowerUpFactory;
    private final PowerUpsInventoryRepository<ConsumablePowerUpResponse> powerUpsInventoryRepository;

    public DefaultGetPowerUpsInventoryInteractor(ConsumablePowerUpFactory consumablePowerUpFactory,
                                                 PowerUpsInventoryRepository<ConsumablePowerUpResponse> powerUpsInventoryRepository) {
        this.consumablePowerUpFactory = consumablePowerUpFactory;
        this.powerUpsInventoryRepository = powerUpsInventoryRepository;
    }

    @Override
    public void execute(GetPowerUpsInventoryListener listener) {
        // Mapping is only declared here; each response is converted as the listener consumes the
        // stream, and nothing else is done to the repository's result.
        powerUpsInventoryRepository.getPowerUpsInventory(powerUps ->
                listener.onPowerUpsRetrieved(powerUps.map(consumablePowerUpFactory::create)));
    }
}
