/*
 * Handles an achievement share image once it has loaded. If the dashboard is still in sharing
 * mode, or its fragment tagged "loading" is showing, it closes the loading dialog, hands the view
 * to ShareManager_, logs a share event carrying the achievement title plus a social-share user
 * event, and detaches itself. When neither condition holds, the loaded view is ignored and the
 * listener stays attached.
 */
package com.drabenex.kingdoms.ui.dashboard;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.kingdoms.anayticsevents.ShareAchievementEvent;
import com.drabenex.kingdoms.sharing.AchievementShareView;
import com.drabenex.kingdoms.sharing.ShareManager_;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.tools.widget.dialog.LoadingDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;

class AchievementAvatarShareListener implements AchievementShareView.IShareAvatarListener {
    final DashboardTabsActivity activity;
    final AchievementDTO achievement;

    AchievementAvatarShareListener(DashboardTabsActivity activity, AchievementDTO achievement) {

        this.activity = activity;
        this.achievement = achievement;
    }

    @Override
    public void onAvatarLoaded(AchievementShareView avatarView) {
        LoadingDialogFragment loadingDialog = (LoadingDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("loading");
        // Either condition is enough: a loading dialog that is attached lets the share go ahead
        // even when the sharing flag is false.
        if (activity.sharing || (loadingDialog != null && loadingDialog.isAdded())) {
            this.activity.dismissLoadingDialog();
            ShareManager_.getInstance_(this.activity).share(avatarView);
            activity.analyticsLogger.tagEvent(new ShareAchievementEvent(this.achievement.getTitle()));
            UserInfoAnalytics.trackCustomEvent(activity.getApplicationContext(), KingdomsUserInfoKeys.SOCIAL_SHARE_ACHIEVEMENT);
            // Clearing the listener means a later avatar load on the same view cannot start a
            // second share.
            avatarView.setAvatarListener(null);
        }
    }
}
