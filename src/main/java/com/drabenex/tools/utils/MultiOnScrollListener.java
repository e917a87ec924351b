/*
 * Forwards each list scroll callback to every registered OnScrollListener, so several listeners
 * can share the single scroll-listener slot of an AbsListView.
 */
package com.drabenex.tools.utils;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import java.util.HashSet;
import java.util.Set;

public class MultiOnScrollListener implements OnScrollListener {

	/**
	 * Because this is a set, adding the same listener twice keeps one copy, and dispatch order is
	 * unspecified.
	 */
	private Set<OnScrollListener> listeners = new HashSet<OnScrollListener>();

	public void addListener(OnScrollListener listener) {
		listeners.add(listener);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		// Adding or removing a listener from inside a callback changes the set during iteration
		// and throws.
		for(OnScrollListener listener : listeners) {
			listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		for(OnScrollListener listener : listeners) {
			listener.onScrollStateChanged(view, scrollState);
		}
	}

	public void removeListener(OnScrollListener listener) {
		listeners.remove(listener);
	}

}
