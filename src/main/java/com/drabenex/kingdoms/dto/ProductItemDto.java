/*
 * Describes one product entry as a type and an amount. For the time-limited unlimited-lives type
 * the reported amount is activeTime; for every other type it is quantity.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.ProductType;
import com.google.gson.annotations.SerializedName;

public class ProductItemDto {

    @SerializedName("type")
    protected ProductType type = ProductType.UNDEFINED;

    @SerializedName("quantity")
    protected int quantity;

    @SerializedName("active_time")
    protected int activeTime;

    public ProductItemDto() {
    }

    public static ProductItemDto empty() {
        return new ProductItemDto();
    }

    private boolean isTemporaryUnlimitedLives() {
        return ProductType.UNLIMITED_LIVES_BY_TIME.equals(type);
    }

    public int getQuantity() {
        // Example: type UNLIMITED_LIVES_BY_TIME, quantity 1 and activeTime 60 return 60.
        return isTemporaryUnlimitedLives() ? activeTime : quantity;
    }

    public ProductType getType() {
        return type;
    }

    public boolean hasInvalidProductItemType() {
        return ProductType.UNDEFINED.equals(getType());
    }

    public ProductItemDto(final ProductType type, final int quantity) {
        this.type = type;
        this.quantity = quantity;
    }
}
