/*
 * Maps a build-configuration market flag to one of three store types, each carrying the string
 * that getMarketTypeValue returns.
 */
package com.drabenex.kingdoms.datasource.java.util;

public enum MarketType {
    GOOGLEPLAY("GOOGLEPLAY"),
    AMAZON("AMAZON"),
    INVALID("");

    private String value;

    MarketType(String value) {
        this.value = value;
    }

    /**
     * For example "market_amazon" yields AMAZON, whose value is "AMAZON"; an unrecognised flag
     * yields INVALID, and a null argument throws NullPointerException in the string switch.
     */
    public static MarketType getByBuildConfigValue(String marketType) {
        switch (marketType) {
            case "market_google":
                return MarketType.GOOGLEPLAY;
            case "market_amazon":
                return MarketType.AMAZON;
            default:
                return MarketType.INVALID;
    }
    }

    public String getMarketTypeValue() {
        return this.value;
}
}
