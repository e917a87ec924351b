/*
 * Click handler for one game icon. It passes the item's package prefix to
 * DrabenexAppsUtils.runOrGoToMarket, using the view's context, which must be an Activity or the
 * cast throws.
 */
package com.drabenex.tools.widget.dashboard;

import android.app.Activity;
import android.view.View;

import com.drabenex.tools.utils.DrabenexAppsUtils;

class GameItemClickListener implements View.OnClickListener {
	
	final GameItem gameItem;
	final MoreFreeGamesView gamesView;

	GameItemClickListener(final MoreFreeGamesView gamesView, final GameItem gameItem) {
		this.gamesView = gamesView;
		this.gameItem = gameItem;
	}

	@Override
	public void onClick(View v) {
		DrabenexAppsUtils.runOrGoToMarket((Activity)gamesView.getContext(), 
				gameItem.getGamePrefix());
	}

}
