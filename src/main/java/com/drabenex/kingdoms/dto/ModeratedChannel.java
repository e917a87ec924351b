/*
 * Pairs a channel with its ranking position read from JSON, and formats a ranking as display text.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class ModeratedChannel implements Serializable
{
	

	@SerializedName("channel")
	private ChannelDto channelDto;

	@SerializedName("position")
	private Integer position;
	
	public ModeratedChannel(){
	}

	public ChannelDto getChannelDto() {
		return channelDto;
	}

	public Integer getPosition() {
		return position;
	}
	
	/**
	 * Caps the text at 99, so 150 gives "+99°" and 7 gives "7°". ranking must be non-null because
	 * it is unboxed for the comparison.
	 */
	public static String getPrettyRanking(final Integer ranking){
		if(ranking > 99){
			return String.format(Locale.getDefault(), "+%d%s", 99, "°");
		}
		return String.format(Locale.getDefault(), "%d%s", ranking, "°");
	}

}
