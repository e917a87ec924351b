package com.drabenex.kingdoms.ui.powerupinventory;

/**
 * Hears how buying a power-up for the inventory went.
 */
public interface BuyPowerUpListener {

    void onPowerUpBought();

    void onNotEnoughCoins();

    void onBuyPowerUpError();
}
