/*
 * Channel list screen showing TrendingChannelsListFragment; createIntent targets the subclass
 * TrendingChannelsListActivity_ through its builder.
 */
package com.drabenex.kingdoms.ui.channel.lists;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.ui.social.UserChannelsListActivity;

public class TrendingChannelsListActivity extends UserChannelsListActivity {

	public static Intent createIntent(Context context) {
		return TrendingChannelsListActivity_.newBuilder(context).get();
	}

	@Override
	protected Fragment createFragment() {
		return TrendingChannelsListFragment.newInstance();
	}

}
