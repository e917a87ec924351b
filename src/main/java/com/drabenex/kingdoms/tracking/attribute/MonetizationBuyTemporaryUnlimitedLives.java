package com.drabenex.kingdoms.tracking.attribute;

public class MonetizationBuyTemporaryUnlimitedLives extends BaseMonetizationAttribute {

    /**
     * The duration of the unlimited lives, in minutes.
     */
    public MonetizationBuyTemporaryUnlimitedLives(String productId, long minutes, boolean success, Referal referal) {
        super(productId, success, referal);
        attributes.add("duration", minutes);
    }
}
