/*
 * Shows a RecyclerView list whose rows can be swiped away, with a short window in which the swipe
 * can be undone. A subclass assigns recyclerView and then calls setupRecyclerView, which builds
 * the adapter from createAdapter and installs the layout manager, a divider, the swipe touch
 * listener and a click listener. Swipe events come back through the SwipeCallbacks methods: a
 * pending dismissal starts a 2-second handler timer whose runnable commits it, and a cancel or a
 * tap on the row's undo view removes that timer. Finished dismissals and ordinary row taps go to
 * the adapter, which, like the swipe listener, stays null until setup has run.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.decorator.DividerItemDecoration;
import com.drabenex.kingdoms.views.swipe.OnItemClickListener;
import com.drabenex.kingdoms.views.swipe.RecyclerItemClickListener;
import com.drabenex.kingdoms.views.swipe.SwipeCallbacks;
import com.drabenex.kingdoms.views.swipe.SwipeDismissTouchListener;
import com.drabenex.tools.navigation.NavigationFragment;

public abstract class BaseSwipeListFragment<Callbacks> extends NavigationFragment<Callbacks> implements SwipeCallbacks {

	/**
	 * Nothing here assigns this view; a subclass must set it before setupRecyclerView, which
	 * dereferences it immediately.
	 */
	protected RecyclerView recyclerView;
	protected SwipeListAdapter adapter;
	
	/**
	 * Stays null until setupRecyclerView runs, and stays null for good below HONEYCOMB_MR1, so
	 * every use checks for null first.
	 */
	protected SwipeDismissTouchListener swipeTouchListener;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * the undo timer fires on that thread.
	 */
	private final Handler handler = new Handler();
	// Commits the pending dismissal once the undo window has elapsed
	private final Runnable timeoutRunnable = new CommitDismissRunnable(this);
	
	public BaseSwipeListFragment() {
		super();
	}
	
	/**
	 * Before setup, or on platforms without a swipe listener, this does nothing and the requested
	 * state is not remembered.
	 */
	public void setSwipeEnabled(boolean swipeEnabled) {
		if (swipeTouchListener != null) {
			swipeTouchListener.setEnabled(swipeEnabled);
		}
    }
	
	public void setSwipeCommitEnabled(boolean commitEnable) {
		if (swipeTouchListener != null) {
			swipeTouchListener.setCommitEnabled(commitEnable);
		}
    }
	
	/**
	 * Called once per setupRecyclerView; the result is kept in adapter and later receives
	 * dismissals and row clicks.
	 */
	abstract public SwipeListAdapter createAdapter();

	protected void setupRecyclerView() {
		// The adapter must exist first because it also supplies the layout manager.
		adapter = createAdapter();
		
		recyclerView.setLayoutManager(adapter.createLayoutManager(getActivity()));
		
		DividerItemDecoration dataViewItemDecorator = new DividerItemDecoration(getActivity(), null , false, true);
		recyclerView.addItemDecoration(dataViewItemDecorator);
		
		recyclerView.setAdapter(adapter);
		
		// Only API 12 and above get swipe-to-dismiss; below that, swipeTouchListener stays null
		// and the click listener ignores every tap.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			swipeTouchListener = new SwipeDismissTouchListener<>(recyclerView, this);
			recyclerView.setOnTouchListener(swipeTouchListener);
		}
		
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new SwipeItemClickListener(this)));
		
	}
	
	protected int getLayoutId() {
		return R.layout.swipe_list_fragment_layout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		return inflater.inflate(getLayoutId(), container, false);
	}
	
	public void startUndoTimer() {
		// Posts the commit for 2000 ms (2 s) later; removeCallbacks in cancelUndoTimer removes
		// every queued post of this runnable.
		handler.postDelayed(timeoutRunnable, 2000);
	}
	
	public void cancelUndoTimer() {
		handler.removeCallbacks(timeoutRunnable);
	}
	
	@Override
	public void onDismiss(View view, int position) {
		// Only the adapter knows how to drop the item; this requires setupRecyclerView to have
		// assigned adapter.
		adapter.onDismiss(view, position);
	}

	@Override
	public void onPendingDismissStarted() {
		startUndoTimer();
	}

	@Override
	public void onPendingDismissCancelled() {
		cancelUndoTimer();
	}

	@Override
	public boolean canDismiss(int position) {
		// Every position can be swiped by default; subclasses override this to protect particular
		// rows.
		return true;
	}

	/**
	 * Static nested class that holds the fragment in a field; when the timer fires, it asks the
	 * swipe listener to finalise the pending dismissal.
	 */
	static class CommitDismissRunnable implements Runnable {

		final BaseSwipeListFragment fragment;

		CommitDismissRunnable(BaseSwipeListFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void run() {
			fragment.swipeTouchListener.commitPendingDismiss();
		}
	}

	/**
	 * Routes taps inside swipeable rows: the undo view restores the row, the undo container and
	 * the cancel view are absorbed, and any other view goes to the adapter.
	 */
	static class SwipeItemClickListener implements OnItemClickListener {

		final BaseSwipeListFragment fragment;

		SwipeItemClickListener(BaseSwipeListFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(View parent, View view, int pos) {
			// Taps outside a BaseSwipeItemView, or any tap when no swipe listener exists, reach no
			// one.
			if ((parent instanceof BaseSwipeItemView) && (fragment.swipeTouchListener != null)) {
				BaseSwipeItemView item = (BaseSwipeItemView) parent;
				if (view.getId() == item.getUndoViewResource()) {
					// The timer is stopped before the undo so the runnable cannot commit a
					// dismissal that has just been reverted.
					fragment.cancelUndoTimer();
					fragment.swipeTouchListener.undoPendingDismiss();
					return;
				}
				if ((view.getId() != item.getContainerUndoViewResource()) && (view.getId() != item.getCancelViewResource())) {
					fragment.adapter.onItemClick(parent, view, pos);
				}
			}
		}
	}

	/**
	 * Base for row views. Subclasses supply the resource ids of the undo, undo-container and
	 * cancel views, which are compared against the id of the tapped view.
	 */
	public abstract static class BaseSwipeItemView extends RelativeLayout {

		/**
		 * Starts null in all three constructors and stays null until setAction is called.
		 */
		private SwipeItemAction action;

		public BaseSwipeItemView(Context context) {
			super(context);
			action = null;
		}

		public BaseSwipeItemView(Context context, AttributeSet attrs) {
			super(context, attrs);
			action = null;
		}

		public BaseSwipeItemView(Context context, AttributeSet attrs, int defStyle) {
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
}
