/*
 * Holds an immutable purchase request for a consumable power-up. The constructor fixes name, cost
 * and quantity once, and the getters only return them for the repository-side request interface.
 */
package com.drabenex.kingdoms.domain.model;

import com.drabenex.kingdoms.domain.repositories.BuyConsumablePowerUpRequest;

class BuyConsumablePowerUpRequestImpl implements BuyConsumablePowerUpRequest {

    final BuyPowerUpRequestFactory factory;
    final String name;
    final int cost;
    final int quantity;

    /**
     * Package-private, so only the model package can build one. All values are stored as given,
     * with no checks for a null name or a negative cost or quantity.
     */
    BuyConsumablePowerUpRequestImpl(BuyPowerUpRequestFactory factory,
                                    String name,
                                    int cost,
                                    int quantity) {
        this.factory = factory;
        this.name = name;
        this.cost = cost;
        this.quantity = quantity;
    }

    @Override
    public int getCost() {
        return cost;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }
}
