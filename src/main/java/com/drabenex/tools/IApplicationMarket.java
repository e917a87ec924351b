/*
 * Declares what a market implementation supplies: one of the three market identifiers, a prefix,
 * and URLs for the app and its PRO edition.
 */
package com.drabenex.tools;

/**
 * Representa el Market propietario de esta aplicacion.
 */
public interface IApplicationMarket {
    public final String MARKET_GOOGLE = "market_google";
    public final String MARKET_SAMSUNG = "market_samsung";
    public final String MARKET_AMAZON = "market_amazon";

    public String getMarketURL();
    public String getMarket();
    public String getMarketPrefix();

    public String getPROMarketURL();
}
