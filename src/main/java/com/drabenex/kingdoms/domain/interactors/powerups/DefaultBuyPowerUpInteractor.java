/*
 * Buys a single power-up or a pack: the cost and quantity are picked from the power-up, the
 * current coin count is fetched through the coins interactor, and the purchase request goes to the
 * inventory repository together with the caller's listener, which then hears the outcome from it.
 */
package com.drabenex.kingdoms.domain.interactors.powerups;

import com.drabenex.kingdoms.domain.interactors.GetCoinsInteractor;
import com.drabenex.kingdoms.domain.model.BuyPowerUpRequestFactory;
import com.drabenex.kingdoms.domain.model.ConsumablePowerUp;
import com.drabenex.kingdoms.domain.repositories.ConsumablePowerUpResponse;
import com.drabenex.kingdoms.domain.repositories.PowerUpsInventoryRepository;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.ui.powerupinventory.BuyPowerUpListener;

/**
 * Buys only what the user's coins pay for; otherwise the listener hears that coins are short and
 * nothing is asked of the server.
 */
public class DefaultBuyPowerUpInteractor implements BuyPowerUpInteractor {

    private final GetCoinsInteractor getCoinsInteractor;
    private final BuyPowerUpRequestFactory buyPowerUpRequestFactory;
    private final PowerUpsInventoryRepository<ConsumablePowerUpResponse> powerUpsInventoryRepository;

    public DefaultBuyPowerUpInteractor(GetCoinsInteractor getCoinsInteractor,
                                       BuyPowerUpRequestFactory buyPowerUpRequestFactory,
                                       PowerUpsInventoryRepository<ConsumablePowerUpResponse> powerUpsInventoryRepository) {
        this.getCoinsInteractor = getCoinsInteractor;
        this.buyPowerUpRequestFactory = buyPowerUpRequestFactory;
        this.powerUpsInventoryRepository = powerUpsInventoryRepository;
    }

    @Override
    public void execute(ConsumablePowerUp powerUp, boolean pack, BuyPowerUpListener listener) {
        // With pack set, e.g. packCost 300 and packQuantity 5, the request is 5 for 300 coins;
        // otherwise 1 at the single cost.
        final int cost = pack ? powerUp.getPackCost() : powerUp.getCost();
        final int quantity = pack ? powerUp.getPackQuantity() : 1;
        getCoinsInteractor.execute(coins -> {
            // Strictly less blocks the purchase, so coins equal to the cost are enough; 250 coins
            // against 300 reports onNotEnoughCoins.
            if (coins < cost) {
                listener.onNotEnoughCoins();
            } else {
                // The request names the power-up by the PowerUp enum constant found from its id,
                // not by the id itself.
                powerUpsInventoryRepository.buyPowerUp(
                        buyPowerUpRequestFactory.create(PowerUp.fromId(powerUp.getId()).name(), cost, quantity), listener);
            }
        });
    }
}
