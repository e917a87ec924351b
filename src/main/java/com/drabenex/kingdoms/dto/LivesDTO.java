/*
 * Holds a player's lives as sent in JSON: a current quantity, a maximum, an unlimited flag and a
 * next_increment value, with small mutators that add to, refill or clear the quantity.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LivesDTO implements Serializable
{
	private static final long serialVersionUID = 1L;

	@SerializedName("max")
	private int max;

	@SerializedName("unlimited")
	private boolean unlimited;

	@SerializedName("quantity")
	private int quantity;

	@SerializedName("next_increment")
	private int next_increment;

	public LivesDTO()
	{
	}

	/**
	 * Adds without clamping to max, and a negative argument subtracts: quantity 3 plus -1 gives 2.
	 */
	public void addQuantity(int quantity)
	{
		this.quantity += quantity;
	}

	public int getMax()
	{
		return max;
	}

	public int getNextIncrement()
	{
		return next_increment;
	}

	public int getQuantity()
	{
		return quantity;
	}

	/**
	 * With unlimited set, spending is allowed even when quantity is 0 or below.
	 */
	public boolean hasLivesToSpend()
	{
		return quantity > 0 || unlimited;
	}

	public boolean isUnlimited()
	{
		return unlimited;
	}

	/**
	 * Copies max into quantity: with max 5 and quantity 2, quantity becomes 5.
	 */
	public void refill()
	{
		this.quantity = this.max;
	}

	public void resetQuantity()
	{
		this.quantity = 0;
	}

	public void setMax(int max)
	{
		this.max = max;
	}

	public void setNextIncrement(int next_increment)
	{
		this.next_increment = next_increment;
	}

	public void setQuantity(int quantity)
	{
		this.quantity = quantity;
	}

	public void setUnlimited(boolean unlimited)
	{
		this.unlimited = unlimited;
	}
}
