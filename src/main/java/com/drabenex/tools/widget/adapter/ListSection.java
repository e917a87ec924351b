package com.drabenex.tools.widget.adapter;

import java.util.List;

/**
 * Represents the section that will be displayed in the section list adapter
 * 
 * @param <T>
 *            the data type for each item of the section
 */
public class ListSection<T> {

	/**
	 * The adapter copies these items into its own list once when built, so later changes to this
	 * list do not reach it.
	 */
	private List<ListItem<T>> sectionItems;

	private int sectionType;
	
	/**
	 * When false, no header entry is added and the items join the previous section for background
	 * grouping.
	 */
	private boolean showSectionView;

	public ListSection(List<ListItem<T>> sectionItems, int sectionType) {
		this(sectionItems, sectionType, true);
	}

	public List<ListItem<T>> getSectionItems() {
		return sectionItems;
	}

	public int getSectionType() {
		return sectionType;
	}

	public boolean isShowSectionView() {
		return showSectionView;
	}

	public ListSection(List<ListItem<T>> sectionItems, int sectionType,
			boolean showSectionView) {
		this.sectionItems = sectionItems;
		this.sectionType = sectionType;
		this.showSectionView = showSectionView;
	}

}
