package com.drabenex.kingdoms.ui.channel.lists;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class DashboardRecommendedListActivity extends UserChannelsListActivity {

	/**
	 * Launching through DashboardRecommendedListActivity_ makes its extras injection run before
	 * the base onCreate.
	 */
	public static Intent createIntent(Context context) {
		return DashboardRecommendedListActivity_.newBuilder(context).b();
	}

	@Override
	protected Fragment createFragment() {
		return DashboardRecommendedListFragment.newInstance();
	}

}
