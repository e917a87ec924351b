package com.drabenex.kingdoms.domain.model;

/**
 * The user's lives as the screens show them: how many, the most they can hold, and whether they
 * are unlimited for now.
 */
public class UserLives {

    private final int quantity;
    private final int max;
    private final boolean unlimited;

    public UserLives(int quantity, int max, boolean unlimited) {
        this.quantity = quantity;
        this.max = max;
        this.unlimited = unlimited;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean hasMaxLives() {
        return quantity >= max;
    }

    public boolean hasUnlimited() {
        return unlimited;
    }
}
