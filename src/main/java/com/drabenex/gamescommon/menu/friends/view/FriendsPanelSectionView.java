/*
 * Displays a section title in the friends panel. The constructor inflates the section layout, and
 * loadData sets the title from the section's string resource.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;

public class FriendsPanelSectionView extends RelativeLayout {

	protected TextView titleView;

	public FriendsPanelSectionView(Context pContext) {
		super(pContext);
		initViews();
	}

	private void initViews() {
		RelativeLayout.inflate(getContext(), R.layout.friends_panel_section_view, this);
		titleView = (TextView) findViewById(R.id.title);
	}

	/**
	 * pFriendsPanelSection must be non-null, and getTitleRes must return a string resource id, or
	 * setText(int) throws.
	 */
	public void loadData(FriendsPanelSection pFriendsPanelSection) {
		titleView.setText(pFriendsPanelSection.getTitleRes());
	}

}
