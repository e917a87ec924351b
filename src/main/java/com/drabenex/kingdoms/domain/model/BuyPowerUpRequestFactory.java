/*
 * Builds a new buy request on each call, carrying the power-up's name, coin cost and quantity
 * along with this factory.
 */
package com.drabenex.kingdoms.domain.model;

import com.drabenex.kingdoms.domain.repositories.BuyConsumablePowerUpRequest;

public class BuyPowerUpRequestFactory {

    public BuyConsumablePowerUpRequest create(String name, int cost, int quantity) {
        return new BuyConsumablePowerUpRequestImpl(this, name, cost, quantity);
    }
}
