package com.drabenex.gamescommon.shop.dto;

import java.util.List;

/**
 * The products the shop offers.
 */
public class ProductListDTO {

    private List<ProductDTO> list;

    public List<ProductDTO> getList() {
        return list;
    }
}
