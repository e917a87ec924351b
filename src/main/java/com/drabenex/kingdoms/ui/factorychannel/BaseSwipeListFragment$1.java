package com.drabenex.kingdoms.ui.factorychannel;

class BaseSwipeListFragment$1 implements Runnable {

	final BaseSwipeListFragment fragment;

	BaseSwipeListFragment$1(BaseSwipeListFragment baseswipelistfragment) {
		super();
		fragment = baseswipelistfragment;
	}

	@Override
	public void run() {
		// Makes permanent whatever dismissal the swipe listener holds pending.
		fragment.swipeTouchListener.commitPendingDismiss();
	}
}
