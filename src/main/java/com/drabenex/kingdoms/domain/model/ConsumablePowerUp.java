package com.drabenex.kingdoms.domain.model;

/**
 * A power-up of the user's inventory: how many the user holds, what one costs and what a pack
 * holds and costs.
 */
public class ConsumablePowerUp {

    private final int id;
    private final int cost;
    private final int quantity;
    private final int packQuantity;
    private final int packCost;

    public ConsumablePowerUp(int id, int cost, int quantity, int packQuantity, int packCost) {
        this.id = id;
        this.cost = cost;
        this.quantity = quantity;
        this.packQuantity = packQuantity;
        this.packCost = packCost;
    }

    public int getId() {
        return id;
    }

    public int getCost() {
        return cost;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getPackQuantity() {
        return packQuantity;
    }

    public int getPackCost() {
        return packCost;
    }
}
