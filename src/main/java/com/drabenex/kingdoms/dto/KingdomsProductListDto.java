/*
 * Product category and its products as Gson reads them. products starts as an empty list, and
 * getCategory turns a null category into UNDEFINED.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

public class KingdomsProductListDto
{
	@SerializedName("products")
	protected List<KingdomsProductDto> products = new ArrayList<KingdomsProductDto>(0);
	
	@SerializedName("category")
	protected ProductCategory category = ProductCategory.UNDEFINED;
	
	public ProductCategory getCategory() {
        return Optional.ofNullable(category).orElse(ProductCategory.UNDEFINED);
    }
	
	public List<KingdomsProductDto> getProducts()
	{
		return products;
	}

}
