/*
 * Receives the product whose buy button the player pressed in a shop view.
 */
package com.drabenex.kingdoms.ui.shop;

import com.drabenex.kingdoms.domain.model.Product;

public interface BuyProductButtonListener {

    void onBuyButtonPressed(Product product);
}
