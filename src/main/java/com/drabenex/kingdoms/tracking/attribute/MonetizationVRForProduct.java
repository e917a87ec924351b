/*
 * Purchase attributes with a quantity added after product_id, success and referal.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class MonetizationVRForProduct extends BaseMonetizationAttribute {

    public MonetizationVRForProduct(String productId, boolean success, int quantity, Referal referal) {
        super(productId, success, referal);
        attributes.add("quantity", quantity);
    }
}
