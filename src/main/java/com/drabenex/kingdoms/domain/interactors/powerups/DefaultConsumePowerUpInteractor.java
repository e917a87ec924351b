/*
 * Uses one power-up: the name is wrapped in a consume request by the factory and handed with the
 * listener to the inventory repository, which alone decides between notEnoughPowerUps and
 * onPowerUpConsumed; this interactor adds no check of its own.
 */
package com.drabenex.kingdoms.domain.interactors.powerups;

import com.drabenex.kingdoms.domain.model.ConsumePowerUpRequestFactory;
import com.drabenex.kingdoms.domain.repositories.ConsumablePowerUpResponse;
import com.drabenex.kingdoms.domain.repositories.PowerUpsInventoryRepository;

public class DefaultConsumePowerUpInteractor implements ConsumePowerUpInteractor {

    private final ConsumePowerUpRequestFactory consumePowerUpRequestFactory;
    private final PowerUpsInventoryRepository<ConsumablePowerUpResponse> powerUpsInventoryRepository;

    public DefaultConsumePowerUpInteractor(ConsumePowerUpRequestFactory consumePowerUpRequestFactory,
                                           PowerUpsInventoryRepository<ConsumablePowerUpResponse> powerUpsInventoryRepository) {
        this.consumePowerUpRequestFactory = consumePowerUpRequestFactory;
        this.powerUpsInventoryRepository = powerUpsInventoryRepository;
    }

    @Override
    public void execute(String powerUpName, ConsumePowerUpListener listener) {
        // The listener goes straight to the repository, so its callbacks arrive however the
        // repository delivers them.
        powerUpsInventoryRepository.consumePowerUp(consumePowerUpRequestFactory.create(powerUpName), listener);
    }
}
