/*
 * Reports the lifecycle of every activity built on this base to UserInfoAnalytics: start and
 * resume are reported after the framework callback has run, pause and stop before it.
 */
package com.drabenex.kingdoms.ui;

import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.useranalytics.UserInfoAnalytics;

public abstract class KingdomsBaseActivity extends BaseFragmentActivity {

	public KingdomsBaseActivity() {
		super();
	}

	@Override
	protected void onPause() {
		UserInfoAnalytics.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UserInfoAnalytics.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		UserInfoAnalytics.onStart(this);
	}

	@Override
	protected void onStop() {
		UserInfoAnalytics.onStop(this);
		super.onStop();
	}

}
