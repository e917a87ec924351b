/*
 * Purchase attributes that add the crystals and coins counts after product_id, success and
 * referal.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class MonetizationTradeCrystalsAttribute extends BaseMonetizationAttribute {

    public MonetizationTradeCrystalsAttribute(String productId, boolean success, int crystals, int coins, Referal referal) {
        super(productId, success, referal);
        attributes.add("crystals", crystals);
        attributes.add("coins", coins);
    }
}
