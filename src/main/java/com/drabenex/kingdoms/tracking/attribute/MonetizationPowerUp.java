/*
 * Attributes for buying power-ups: name, amount, cost and referal; referal must not be null,
 * because its name is read.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class MonetizationPowerUp extends BaseAttributes {

    public enum Referal {
        INGAME
    }

    public MonetizationPowerUp(String powerUpName, int amount, int cost, Referal referal) {
        attributes.add("power_up", powerUpName);
        attributes.add("amount", amount);
        attributes.add("cost", cost);
        attributes.add("referal", referal.name());
    }
}
