/*
 * Base purchase attributes (product, success and referal) plus a starter_pack flag.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class MonetizationBuyProductAttribute extends BaseMonetizationAttribute {

    public MonetizationBuyProductAttribute(String productId, boolean starterPack, boolean success, Referal referal) {
        super(productId, success, referal);
        attributes.add("starter_pack", starterPack);
    }
}
