package com.drabenex.kingdoms.ui.factorychannel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Row view for swipe lists. The click listener compares clicked view ids with the three ids
 * returned here to route undo, cancel and ordinary taps.
 */
public abstract class BaseSwipeListFragment$BaseSwipeItemView extends RelativeLayout {

	/**
	 * Null until setAction is called.
	 */
	private SwipeItemAction action;

	public BaseSwipeListFragment$BaseSwipeItemView(Context context) {
		super(context);
		action = null;
	}

	public BaseSwipeListFragment$BaseSwipeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		action = null;
	}

	public BaseSwipeListFragment$BaseSwipeItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		action = null;
	}

	public abstract void showUndo();

	public abstract void hideUndo();

	public abstract int getUndoViewResource();

	public abstract int getContainerUndoViewResource();

	public abstract int getCancelViewResource();

	public SwipeItemAction getAction() {
		return action;
	}

	public void setAction(SwipeItemAction action) {
		this.action = action;
	}
}
