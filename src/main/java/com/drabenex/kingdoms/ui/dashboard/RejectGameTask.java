/*
 * Rejects a game in the background through the dashboard's game data source. When that completes,
 * it closes the dashboard's accept-game fragment, refreshes the dashboard and records a
 * rejected-game event with a notification referral.
 */
package com.drabenex.kingdoms.ui.dashboard;

import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.GamePlayGameAcceptRejectAttribute;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.useranalytics.UserInfoAnalytics;

class RejectGameTask extends AuthDialogErrorManagedAsyncTask<DashboardTabsActivity, Void> {
    final DashboardTabsActivity activity;
    final long rejectedGameId;

    RejectGameTask(DashboardTabsActivity activity, long gameId) {

        this.activity = activity;
        this.rejectedGameId = gameId;
    }

    @Override
    public Object doInBackground() throws Exception {
        activity.gameDataSource.rejectGame(rejectedGameId);
        // A Void task has nothing to return, so only completion matters.
        return null;
    }

    @Override
    protected void onPostExecute(DashboardTabsActivity dashboard, Void result) {
        super.onPostExecute(dashboard, result);
        activity.onCloseDashboardAcceptGameFragment();
        // The dashboard handed in by the task is the one refreshed, while the accept fragment is
        // closed through the stored activity.
        dashboard.updateDashboard();

        UserInfoAnalytics.trackCustomEvent(activity.getApplicationContext(), KingdomsUserInfoKeys.GAMEPLAY_GAME_REJECTED,
                new GamePlayGameAcceptRejectAttribute(GamePlayGameAcceptRejectAttribute.Referal.NOTIFICATION).getAttributes());
    }
}
