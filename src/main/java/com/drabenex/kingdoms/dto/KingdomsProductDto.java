/*
 * Store product as Gson reads it: one item or a list of items, one cost or a list of costs, an id,
 * a price and discounts. Field defaults keep the item, the lists and the discounts non-null when
 * their keys are absent.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

public class KingdomsProductDto
{
	@SerializedName("item")
	protected ProductItemDto item = ProductItemDto.empty();
	
	@SerializedName("items")
	protected List<ProductItemDto> items = new ArrayList<ProductItemDto>();
	
	@SerializedName("item_cost")
	protected ItemCostDto itemCost;
	
	@SerializedName("item_costs")
	protected List<ItemCostDto> itemCosts = new ArrayList<ItemCostDto>();
	
	@SerializedName("product_id")
	protected String productId;
	
	@SerializedName("price")
	protected float price;
	
	@SerializedName("discounts")
	protected Discounts discounts = new Discounts();
	
	public ProductItemDto getItem()
	{
		return item;
	}
	
	public ItemCostDto getItemCost()
	{
		// When no cost was sent, a fresh MONEY default is built on each call, so this never
		// returns null.
		return Optional.ofNullable(itemCost).orElse(ItemCostDto.DefaultCost());
	}
	
	public List<ItemCostDto> getItemCosts() 
	{
		return itemCosts;
	}
	
	public List<ProductItemDto> getItems() 
	{
		return items;
	}
	
	public String getId()
	{
		return productId;
	}
	
	public float getPrice()
	{
		return price;
	}
	
	public float getDiscount() {
	// Only the GOOGLEPLAY discount is exposed, and it stays 0 unless the JSON sets it.
	return discounts.GOOGLEPLAY;
}
	public class Discounts {
		
		public float GOOGLEPLAY;
	}
}
