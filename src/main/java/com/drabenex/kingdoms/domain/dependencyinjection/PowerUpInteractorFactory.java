/*
 * Creates the buy, consume and inventory-reading power-up interactors. All three are handed the
 * same powerUpsInventoryRepository field. No field is set here, so a subclass must fill them
 * before any create method runs, and each call builds a new interactor.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.powerups.BuyPowerUpInteractor;
import com.drabenex.kingdoms.domain.interactors.powerups.ConsumePowerUpInteractor;
import com.drabenex.kingdoms.domain.interactors.powerups.DefaultBuyPowerUpInteractor;
import com.drabenex.kingdoms.domain.interactors.powerups.DefaultConsumePowerUpInteractor;
import com.drabenex.kingdoms.domain.interactors.powerups.DefaultGetPowerUpsInventoryInteractor;
import com.drabenex.kingdoms.domain.interactors.powerups.GetPowerUpsInventoryInteractor;
import com.drabenex.kingdoms.domain.model.BuyPowerUpRequestFactory;
import com.drabenex.kingdoms.domain.model.ConsumablePowerUpFactory;
import com.drabenex.kingdoms.domain.model.ConsumePowerUpRequestFactory;
import com.drabenex.kingdoms.domain.repositories.ConsumablePowerUpResponse;
import com.drabenex.kingdoms.domain.repositories.PowerUpsInventoryRepository;

public class PowerUpInteractorFactory {

    protected BuyPowerUpRequestFactory buyPowerUpRequestFactory;

    protected ConsumePowerUpRequestFactory consumePowerUpRequestFactory;

    protected PowerUpsInventoryRepository<ConsumablePowerUpResponse> powerUpsInventoryRepository;

    protected ConsumablePowerUpFactory consumablePowerUpFactory;

    /**
     * Only its createGetCoinsInteractor method is used here, and only by the buy path. Any
     * implementation of CoinsInteractorFactory can fill it.
     */
    protected CoinsInteractorFactory coinsInteractorFactory;

    public BuyPowerUpInteractor createBuyPowerUpInteractor() {
        // Requests a new coins interactor on every call. A null coinsInteractorFactory therefore
        // throws NullPointerException here, while the consume and inventory methods never touch
        // that field.
        return new DefaultBuyPowerUpInteractor(
                coinsInteractorFactory.createGetCoinsInteractor(),
                buyPowerUpRequestFactory,
                powerUpsInventoryRepository
        );
    }

    /**
     * Needs only the consume request factory and the shared inventory repository, with no currency
     * lookup.
     */
    public ConsumePowerUpInteractor createConsumePowerUpInteractor() {
        return new DefaultConsumePowerUpInteractor(
                consumePowerUpRequestFactory,
                powerUpsInventoryRepository
        );
    }

    public GetPowerUpsInventoryInteractor createGetPowerUpsInventoryInteractor() {
        return new DefaultGetPowerUpsInventoryInteractor(
                consumablePowerUpFactory,
                powerUpsInventoryRepository
        );
    }

}
