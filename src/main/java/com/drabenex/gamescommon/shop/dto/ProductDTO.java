/*
 * Gson fills these fields from JSON: product_id and app_item_type by their snake-case keys, the
 * others by field name, and enums from names matching a constant. There are no setters, so values
 * come only from deserialisation.
 */
package com.drabenex.gamescommon.shop.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One shop product: a pack of coins or an in-app item, with its store price and discount.
 */
public class ProductDTO {

    public enum ProductType {
        COIN_ITEM, APP_ITEM
    }

    public enum AppItemType {
        LIVES_EXTENDER_SHOP
    }

    @SerializedName("product_id")
    private String productId;

    private ProductType type;

    @SerializedName("app_item_type")
    private AppItemType appItemType;

    private int coins;

    private int quantity;

    /**
     * PriceFormatterFactory prints this value after the currency prefix, with two decimals in US
     * format.
     */
    private float price;

    private float discount;

    public String getProductId() {
        return productId;
    }

    public ProductType getType() {
        return type;
    }

    public AppItemType getAppItemType() {
        return appItemType;
    }

    public int getCoins() {
        return coins;
    }

    public int getQuantity() {
        return quantity;
    }

    public float getPrice() {
        return price;
    }

    public float getDiscount() {
        return discount;
    }
}
