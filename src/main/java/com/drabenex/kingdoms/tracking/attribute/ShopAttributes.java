/*
 * Records where a shop visit came from, as a screen name under "referal", and optionally the coin
 * balance under "coins_balance".
 */
package com.drabenex.kingdoms.tracking.attribute;

public class ShopAttributes extends BaseAttributes {

    /**
     * Each constant carries the exact string that is recorded, so renaming a constant leaves
     * tracked values unchanged.
     */
    public enum FromScreen {
        HEART("heart"),
        STORE("store"),
        COINS("coins"),
        OUT_OF_COINS("out_of_coins"),
        DEEPLINK("deeplink");

        String screenName;

        FromScreen(String screenName) {
            this.screenName = screenName;
        }
    }

    public ShopAttributes(FromScreen referal) {
        attributes.add("referal", referal.screenName);
    }

    public ShopAttributes(FromScreen referal, int coins) {
        attributes.add("referal", referal.screenName);
        attributes.add("coins_balance", coins);
    }
}
