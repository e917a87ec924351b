package com.drabenex.kingdoms.ui.factorychannel;

import android.view.View;

import com.drabenex.kingdoms.views.swipe.OnItemClickListener;

class BaseSwipeListFragment$2 implements OnItemClickListener {

	final BaseSwipeListFragment fragment;

	BaseSwipeListFragment$2(BaseSwipeListFragment baseswipelistfragment) {
		super();
		fragment = baseswipelistfragment;
	}

	@Override
	public void onItemClick(View parent, View view, int pos) {
		// Clicks on rows that are not swipe item views, or made before the swipe listener exists,
		// are ignored.
		if ((parent instanceof BaseSwipeListFragment$BaseSwipeItemView) && (fragment.swipeTouchListener != null)) {
			BaseSwipeListFragment$BaseSwipeItemView item = (BaseSwipeListFragment$BaseSwipeItemView) parent;
			// The timer is stopped before restoring the row, so no commit fires afterwards.
			if (view.getId() == item.getUndoViewResource()) {
				fragment.cancelUndoTimer();
				fragment.swipeTouchListener.undoPendingDismiss();
				return;
			}
			// Taps on the undo container or the cancel view are swallowed; only other views reach
			// the adapter.
			if ((view.getId() != item.getContainerUndoViewResource()) && (view.getId() != item.getCancelViewResource())) {
				fragment.adapter.onItemClick(parent, view, pos);
			}
		}
	}
}
