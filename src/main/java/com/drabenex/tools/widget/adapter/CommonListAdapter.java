/*
 * Flattens a list of sections into one row list for a ListView, where each row is either a
 * ListSection header or a ListItem. The IListPopulator does the view work: getView asks it for a
 * new section or item view only when no recycled view is passed, then binds the row. Item rows
 * first get a background chosen by their place in the section. Section bounds are found from the
 * view types of neighbouring rows, so the row order alone carries the grouping.
 */
package com.drabenex.tools.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonListAdapter<T> extends BaseAdapter {

	/**
	 * Headers and items in display order. The row type is decided per element with instanceof, so
	 * any other kind of object stored here gets type -1.
	 */
	protected List<Object> items;
	protected Context context;
	protected IListPopulator<T> populator;
	
	public CommonListAdapter(Context context, List<ListSection<T>> sections, IListPopulator<T> populator) {
		this.context = context;
		this.populator = populator;
		
		// inicializar lista
		items = new ArrayList<Object>();
		
		// Example: section A (header shown, 2 items) and section B (header hidden, 1 item) give
		// [A, a1, a2, b1]. A hidden header adds no row, but its items still follow.
		for (ListSection<T> section : sections) {
			// add each and every section + item to the list, flattened
			if(section.isShowSectionView()){
				items.add(section);
			}
			for (ListItem<T> item : section.getSectionItems()) {
				items.add(item);
			}
		}
	}
	
	/**
	 * An item that is both first and last gets the single style; otherwise it gets the first, last
	 * or default style.
	 */
	protected void configureItemBackground(int position, View view) {
		boolean first = isFirstInSection(position);
		boolean last = isLastInSection(position);

		if ((first) && (last)) {
			populator.configureSingleItemBackground(view);
		} else if (first) {
			populator.configureFirstItemBackground(view);
		} else if (last) {
			populator.configureLastItemBackground(view);
		} else {
			populator.configureDefaultItemBackground(view);
		}		
	}
	
	protected boolean isLastInSection(int position) {
		// The bounds test runs first, so getItemViewType is never asked for position getCount().
		return (position == (getCount() - 1)) || (getItemViewType(position + 1) == 0);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// do not mix: 0 for sections, 1 for items
		return 2;
	}

	/**
	 * 0 and 1 stay inside the range [0, getViewTypeCount()) that ListView uses to pool recycled
	 * views by type.
	 */
	@Override
	public int getItemViewType(int position) {
		Object item = items.get(position);
		if (item instanceof ListSection) {
			return 0;
		} else if (item instanceof ListItem) {
			return 1;
		} else {
			// well, something went really wrong...
			return -1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The type picks both the view factory and the binding, and ListView only hands back a
		// convertView of the same type.
		int viewType = getItemViewType(position);

		// check if the view is an old one being recycled
		if (convertView == null) {
			// make the view
			switch (viewType) {
			case 0:
				convertView = populator.newSectionView(context);
				break;
			case 1:
				convertView = populator.newItemView(context);
				break;
			}
		}

		// fill the view
		Object data = getItem(position);

		if (viewType == 0) {
			// populate section
			populator.populateSection(convertView, (ListSection) data);
		} else {
			if (viewType == 1) {
				// populate item
				configureItemBackground(position, convertView);
				populator.populateItem(this, convertView, (ListItem) data);			
			}
		}
		return convertView;
	}
	
	public void removeSection(final ListSection<T> section) {
	}
	
	/**
	 * Removes only the first ListItem equal to the argument and refreshes only when something was
	 * removed. Headers are skipped, so an emptied section keeps its header row.
	 */
	public void removeItem(final ListItem<T> item) {
		boolean updated = false;
		for (int i = 0; i < items.size(); i++) {
			Object o = items.get(i);
			if (o instanceof ListItem<?>) {
				if (item.equals(o)) {
					items.remove(i);
					updated = true;
					break;
				}
			}
		}
		if (updated) {
			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * Only a row directly after a header counts as first. Position 0 is excluded so that position
	 * - 1 is never read.
	 */
	protected boolean isFirstInSection(int position) {
		return (position > 0) && (getItemViewType(position - 1) == 0);
	}

	
}
