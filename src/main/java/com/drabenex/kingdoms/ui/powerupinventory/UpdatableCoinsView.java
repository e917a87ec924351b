package com.drabenex.kingdoms.ui.powerupinventory;

/**
 * A view that shows the user's coins.
 */
public interface UpdatableCoinsView {

    void updateCoins(int coins);
}
