package com.drabenex.kingdoms.tracking.attribute;

/**
 * Opening a video offered in exchange for a product: how much the product gives.
 */
public class NavigationVRForProduct extends BaseAttributes {

    public NavigationVRForProduct(int quantity) {
        attributes.add("quantity", quantity);
    }
}
