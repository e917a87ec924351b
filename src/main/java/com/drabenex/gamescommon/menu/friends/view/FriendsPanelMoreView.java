/*
 * Displays a see-more button and a progress bar in one row. The constructor inflates both, and
 * enableButton and enableLoading switch between them so that one is shown and the other is GONE.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;

public class FriendsPanelMoreView extends RelativeLayout {

	protected TextView seeMoreButton;

	protected ProgressBar loadingBar;

	public FriendsPanelMoreView(Context pContext) {
		super(pContext);
		initViews();
	}

	private void initViews() {
		RelativeLayout.inflate(getContext(), R.layout.friends_panel_more_view, this);
		seeMoreButton = (TextView) findViewById(R.id.seeMore);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
	}

	/**
	 * Called from the subclass's onViewChanged, not from the constructor.
	 */
	protected void applyBackground() {
		setBackgroundResource(R.drawable.navigation_panel_item_states);
	}

	public void enableButton() {
		seeMoreButton.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
	}

	public void enableLoading() {
		// GONE on the button frees its space for the bar; enableButton switches back.
		seeMoreButton.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
	}

}
