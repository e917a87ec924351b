/*
 * Copies a power-up response field by field into the domain ConsumablePowerUp: id, cost, quantity,
 * pack quantity and pack cost.
 */
package com.drabenex.kingdoms.domain.model;

import com.drabenex.kingdoms.domain.repositories.ConsumablePowerUpResponse;

public class ConsumablePowerUpFactory {

    public ConsumablePowerUp create(ConsumablePowerUpResponse response) {
        return new ConsumablePowerUp(response.getId(), response.getCost(), response.getQuantity(),
                response.getPackQuantity(), response.getPackCost());
    }
}
