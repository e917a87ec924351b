package com.drabenex.gamescommon.shop;

import com.drabenex.gamescommon.shop.dto.ProductDTO;

/**
 * Writes a product's price for a buy button.
 */
public interface PriceFormatter {
    String formatPrice(ProductDTO product, String currencyPrefix);
}
