/*
 * Adds text filtering to CommonListAdapter. getFilter hands out one lazily made BasicFilter. Its
 * background pass keeps every row that does not implement IFilterableSource, and each row that
 * does implement it whose source matches the constraint; publishResults then swaps the result in
 * as the shown items. The first non-empty filter saves the current items in filteredItems, and
 * later filters, including an empty constraint, start from that saved list.
 */
package com.drabenex.tools.widget.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class FilterableCommonListAdapter<T> extends CommonListAdapter <T> implements Filterable{

	/**
	 * Null until the first non-empty filter. After that it is the list filtering starts from,
	 * while items is what is shown.
	 */
	private List<Object> filteredItems = null;
	private BasicFilter filter;

	public FilterableCommonListAdapter(Context context,
			List<ListSection<T>> sections, IListPopulator<T> populator) {
		super(context, sections, populator);
		
	}
	
	@Override
	public Filter getFilter() {
		if (filter==null){
			filter = new BasicFilter();
		}
		return filter;
	}
	
	@Override
	public void removeItem(final ListItem<T> item) {
		// Holds the same monitor that performFiltering takes, and removes the item from both the
		// shown list and the saved source so it does not return when the filter changes.
		synchronized (this) {
		super.removeItem(item);
		if (filteredItems != null){
			for (int i = 0; i < filteredItems.size(); i++) {
				Object o = filteredItems.get(i);
				if (o instanceof ListItem<?>) {
					if (item.equals(o)) {
						filteredItems.remove(i);
						break;
					}
				} 
			}
		}
		}
	}

	public class BasicFilter extends Filter{

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			if (constraint != null && constraint.length() != 0) {
				
				Pattern pattern;
				try {
					pattern = Pattern.compile(constraint.toString(), Pattern.CASE_INSENSITIVE);
				} catch (PatternSyntaxException e) {
					pattern = Pattern.compile(Pattern.quote(constraint.toString()), Pattern.CASE_INSENSITIVE);
				}
				synchronized (FilterableCommonListAdapter.this) {
				if(filteredItems == null){
					filteredItems = items;
				}
				// A new list on every pass, so filtering never changes the saved source.
				List<Object> listToFilter = new ArrayList<Object>();
				
				Object item;
				
				for(Iterator<Object> itemsIterator = filteredItems.iterator(); itemsIterator.hasNext();){
					item = itemsIterator.next();
					// Example: with constraint "ab", a source "xABy" is kept and "xay" is dropped.
					// A ListSection header does not implement IFilterableSource, so it is always
					// kept.
					if(item instanceof IFilterableSource){
						
						IFilterableSource filterableItem = (IFilterableSource) item;
						
						String filterableSource = filterableItem.getFilterableSource();
						
						// The constraint is a case-insensitive regular expression matched anywhere
						// in the source, so '.' or '*' keep their pattern meaning; an invalid
						// pattern is matched as literal text.
						if(pattern.matcher(filterableSource).find()){
							listToFilter.add(item);
						}
					} else {
						// no filtering
						listToFilter.add(item);
					}
				}
				results.count = listToFilter.size();
				results.values = listToFilter;
				}
			}else{
				// an empty constraint restores the unfiltered list
				List<Object> source = filteredItems != null ? filteredItems : items;
				// Before any filter has run, this hands back items itself, so publishing it leaves
				// the shown list as it is.
				results.count = source.size();
				results.values= source;
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread. The shown list becomes a fresh copy for a non-empty
			// constraint, or the saved source for an empty one.
			items = (List<Object>)results.values;
			notifyDataSetChanged();
		}
		
	}
	
}
