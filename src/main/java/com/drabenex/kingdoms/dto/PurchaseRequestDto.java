/*
 * Carries the product, market and shop identifiers of a purchase, with the JSON names Gson uses
 * for each field.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

public class PurchaseRequestDto {

    @SerializedName("product_id")
    protected String productId;

    @SerializedName("market_type")
    protected String marketType;

    @SerializedName("shop_type")
    protected String shopType;


    protected PurchaseRequestDto() {

    }


    /**
     * Arguments go product, market, then shop; swapping the two String arguments still compiles.
     */
    public PurchaseRequestDto(String productId, String marketType, String shopType) {

        this.productId  = productId;
        this.marketType = marketType;
        this.shopType   = shopType;
    }

}
