package com.drabenex.kingdoms.domain.model;

import com.drabenex.kingdoms.dto.ProductItemDto;
import com.drabenex.kingdoms.dto.enums.ProductType;

/**
 * One thing a product gives: its kind and how many (for timed unlimited lives, how long).
 */
public class ProductItem implements java.io.Serializable {

    private final ProductType type;
    private final int quantity;

    public ProductItem(ProductType type, int quantity) {
        this.type = type;
        this.quantity = quantity;
    }

    public ProductItem(ProductItemDto dto) {
        this(dto.getType(), dto.getQuantity());
    }

    public ProductType getType() {
        return type;
    }

    public int getQuantity() {
        return quantity;
    }
}
