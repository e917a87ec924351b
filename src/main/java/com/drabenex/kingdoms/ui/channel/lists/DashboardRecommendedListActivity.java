/*
 * Channel list screen showing DashboardRecommendedListFragment; createIntent targets the subclass
 * DashboardRecommendedListActivity_ through its builder rather than this class.
 */
package com.drabenex.kingdoms.ui.channel.lists;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.ui.social.UserChannelsListActivity;

public class DashboardRecommendedListActivity extends UserChannelsListActivity {

	public static Intent createIntent(Context context) {
		return DashboardRecommendedListActivity_.newBuilder(context).get();
	}

	@Override
	protected Fragment createFragment() {
		return DashboardRecommendedListFragment.newInstance();
	}

}
