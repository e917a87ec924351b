package com.drabenex.gamescommon.shop;

import android.content.Context;

import com.drabenex.gamescommon.shop.dto.ProductDTO;

import java.util.Locale;

/**
 * Gives the price formatter of the app: the currency prefix and the price with two decimals.
 */
public class PriceFormatterFactory {

    public static PriceFormatter getInstance(Context context) {
        return new PriceFormatter() {
            @Override
            public String formatPrice(ProductDTO product, String currencyPrefix) {
                return currencyPrefix + String.format(Locale.US, "%.2f", product.getPrice());
            }
        };
    }
}
