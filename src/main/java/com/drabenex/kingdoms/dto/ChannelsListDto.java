/*
 * Holds one page of a channel listing as parsed by Gson: the channels in `result`, the overall
 * count from the "total_entries" key, and a page number. Equality and hashing look only at the
 * channel list, and `isEmpty` treats a missing list the same as an empty one.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChannelsListDto implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("total_entries")
	private int totalEntries;
	private List<ChannelDto> result;

	private int page;

	/**
	 * Empties the held list in place, so any other reference to the same list also sees it
	 * emptied; with a null list nothing happens.
	 */
	public void clear() {
		if (!isEmpty()) {
			result.clear();
		}
	}

	/**
	 * Total count and page number are ignored here, so two pages with equal channel lists compare
	 * equal even if their totals differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || ChannelsListDto.class != o.getClass())
			return false;

		ChannelsListDto pageDto = (ChannelsListDto) o;
		return getList() == null ? pageDto.getList() == null : getList().equals(pageDto.getList());
	}

	@Override
	public int hashCode() {
		return getList() == null ? 0 : getList().hashCode();
	}

	public List<ChannelDto> getList() {
		return result;
	}

	public int getTotalEntries() {
		return totalEntries;
	}

	public boolean isEmpty() {
		return result == null || result.isEmpty();
	}

	/**
	 * Writes the same field as setResult.
	 */
	public void setList(List<ChannelDto> result) {
		this.result = result;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setResult(List<ChannelDto> result) {
		this.result = result;
	}

	public void setTotalEntries(int totalEntries) {
		this.totalEntries = totalEntries;
	}

}
