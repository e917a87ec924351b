/*
 * Cost of an item as a currency type and a quantity. getType turns a missing type into UNDEFINED,
 * so the MONEY and VIDEO_REWARD checks never compare against null.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.CurrencyType;
import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Optional;

public class ItemCostDto 
{
	@SerializedName("type")
	protected CurrencyType type;
	
	@SerializedName("quantity")
	protected int quantity;
		
	/**
	 * Fallback cost: MONEY type with a quantity of 0.
	 */
	public static ItemCostDto DefaultCost() {
	    ItemCostDto cost = new ItemCostDto();
	    cost.type = CurrencyType.MONEY;
	    return cost;
	}

	public int getQuantity() 
	{
		return quantity;
	}
	
	public CurrencyType getType() 
	{
		return Optional.ofNullable(type)
		        .orElse(CurrencyType.UNDEFINED);
	}
	
	public boolean isMoneyType() 
	{
		return CurrencyType.MONEY.equals(getType());
	}
	
	public boolean isVideoType() 
	{
		return CurrencyType.VIDEO_REWARD.equals(getType());
	}
}
