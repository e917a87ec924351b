/*
 * Maps each currency type to the drawable used as a buy button's bottom background; any type not
 * in the map gets the UNDEFINED entry's drawable.
 */
package com.drabenex.kingdoms.ui.shop;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.enums.CurrencyType;

import java.util.HashMap;

public class ButtonBackgroundFactory {

    private static HashMap<CurrencyType, Integer> backgroundByCurrency = new HashMap<CurrencyType, Integer>();

    static {
        backgroundByCurrency.put(CurrencyType.UNDEFINED, R.drawable.button_primary_rounded_bottom_selector);
        backgroundByCurrency.put(CurrencyType.COINS, R.drawable.button_green_bottom_rounded_selector);
        backgroundByCurrency.put(CurrencyType.HARD_CURRENCY, R.drawable.button_green_bottom_rounded_selector);
        backgroundByCurrency.put(CurrencyType.MONEY, R.drawable.button_primary_rounded_bottom_selector);
    }

    public static int getBackground(CurrencyType currencyType){
        // A null or unmapped type falls back to UNDEFINED, which the static block always puts, so
        // get never returns null before the result is unboxed to int.
        CurrencyType currency = backgroundByCurrency.containsKey(currencyType) ? currencyType : CurrencyType.UNDEFINED;
        return backgroundByCurrency.get(currency);
    }
}
