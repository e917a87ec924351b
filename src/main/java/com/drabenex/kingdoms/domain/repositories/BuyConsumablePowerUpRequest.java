/*
 * Describes buying a consumable power-up by name, cost and quantity, as passed to the inventory
 * repository's buyPowerUp.
 */
package com.drabenex.kingdoms.domain.repositories;

public interface BuyConsumablePowerUpRequest {

    public String getName();

    public int getCost();

    public int getQuantity();

}
