package com.drabenex.kingdoms.ui.powerupinventory;

/**
 * Opens the shop.
 */
public interface ShopDisplayer {

    void showShop();
}
