package com.drabenex.tools.widget.adapter;

/**
 * Represents an item to show in the list
 * 
 * @param <T>
 */
public class ListItem <T> {

	/**
	 * equals is not overridden, so removeItem matches only this same instance.
	 */
	private T item;
	private int sectionType;
	
	public ListItem(T item, int sectionType) {
		this.item = item;
		this.sectionType = sectionType;
	}

	public T getItem() {
		return item;
	}

	public int getSectionType() {
		return sectionType;
	}
}
