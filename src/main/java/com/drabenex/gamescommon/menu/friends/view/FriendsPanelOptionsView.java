/*
 * Base class for friends-panel rows that have a sliding options strip, which subclasses supply
 * through getOptions. showOptions slides the strip in from its own width to zero over 300 ms and
 * stores the click callback that the row's button listeners read. hideOptions slides the strip
 * out, clears the callback and clears the options manager. The visibility changes run in posted
 * runnables: VISIBLE when the show animation starts, and INVISIBLE after the hide animation ends.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.menu.friends.FriendsPanel;
import com.drabenex.gamescommon.menu.friends.FriendsPanelOptionsManager;

public abstract class FriendsPanelOptionsView extends RelativeLayout {

	private Animation.AnimationListener showOptionsListener;

	private Animation.AnimationListener hideOptionsListener;
	/**
	 * The constructor leaves this null; subclasses must assign it before hideOptions or loadData
	 * use it.
	 */
	protected FriendsPanelOptionsManager optionsManager;
	protected FriendsPanel.OnFriendsPanelOptionClick optionsClickListener;


	public FriendsPanelOptionsView(Context pContext) {
		super(pContext);

		// Each listener is created once per row and reused by every animation of that row.
		showOptionsListener = new ShowOptionsAnimationListener(this);
		hideOptionsListener = new HideOptionsAnimationListener(this);
	}

	protected abstract View getOptions();

	public boolean areOptionsVisible() {
		View options = getOptions();
		if(options == null) return false;
		// Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
		return getOptions().getVisibility() == View.VISIBLE;
	}

	public void hideOptions() {
		View options = getOptions();
		if(options == null) return;
		// Slides from x=0 to x=width; for example, a 200 px strip moves 200 px to the right before
		// being set INVISIBLE.
		Animation animation = new TranslateAnimation(0, options.getWidth(), 0, 0);
		animation.setDuration(300);
		animation.setAnimationListener(hideOptionsListener);
		options.startAnimation(animation);

		// With the callback cleared, the row's buttons do nothing until the next showOptions call.
		optionsClickListener = null;

		optionsManager.clear();
	}
	public void showOptions(FriendsPanel.OnFriendsPanelOptionClick pOnOptionsClickListener) {
		View options = getOptions();
		if(options == null) return;
		// Starts one strip-width to the right and ends at rest. Because the strip must be laid
		// out, it starts from INVISIBLE, not GONE.
		Animation animation = new TranslateAnimation(options.getWidth(), 0, 0, 0);
		animation.setDuration(300);
		animation.setAnimationListener(showOptionsListener);
		options.startAnimation(animation);

		optionsClickListener = pOnOptionsClickListener;
	}

}
