/*
 * Describes one inventory power-up by id, with its cost and quantity plus a pack quantity and pack
 * cost.
 */
package com.drabenex.kingdoms.domain.repositories;

public interface ConsumablePowerUpResponse {

    public int getId();

    public int getCost();

    public int getQuantity();

    public int getPackQuantity();

    public int getPackCost();

}
