package com.drabenex.kingdoms.tracking.attribute;

/**
 * A purchase event: the product, whether it went through, and where in the shop it started.
 */
public abstract class BaseMonetizationAttribute extends BaseAttributes {

    public enum Referal {
        SHOP("shop"),
        MINISHOP("minishop"),
        HIGHLIGHTED("highlighted");

        final String referalName;

        Referal(String referalName) {
            this.referalName = referalName;
        }
    }

    protected BaseMonetizationAttribute(String productId, boolean success, Referal referal) {
        attributes.add("product_id", productId);
        attributes.add("success", success);
        if (referal != null) {
            attributes.add("referal", referal.referalName);
        }
    }
}
