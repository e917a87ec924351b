package com.drabenex.kingdoms.ui.dashboard;

import android.content.Context;
import android.content.Intent;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.SocialDatasource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.NavigationViewNewGameAttributes;
import com.drabenex.kingdoms.tracking.attribute.UserProfileAttributes;

import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelsListRecommendedFragment;
import com.drabenex.kingdoms.ui.settings.SettingsActivity;
import com.drabenex.kingdoms.ui.shop.ShopActivity;
import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.widgetv2.CustomFontButton;
import com.drabenex.useranalytics.UserInfoAnalytics;

import java.util.List;

/**
 * The main hub after login: the tabs, and where each tab's actions lead. Only the tabs whose
 * classes are in the build are shown (see DashboardTabsFragment).
 */
public class DashboardTabsActivity extends KingdomsBaseActivity
        implements DashboardTabsFragment.Callbacks, ChannelsListRecommendedFragment.Callbacks, DashboardMenuFragment.Callbacks {

    protected AnalyticsLogger analyticsLogger;

    protected GameDataSource gameDataSource;

    protected SocialDatasource socialDataSource;

    /**
     * Set while an achievement is being shared: its card shares once its avatar has loaded.
     */
    boolean sharing;

    public static Intent getIntent(Context context) {
        return DashboardTabsActivity_.intent(context).get();
    }

    /**
     * The dashboard's games changed on the server (a game rejected): they are fetched again.
     */
    public void updateDashboard() {
        gameDataSource.setUpdateDashboard();
    }

    public void onCloseDashboardAcceptGameFragment() {
        getSupportFragmentManager().popBackStack();
    }

    public void dismissLoadingDialog() {
        Fragment loading = getSupportFragmentManager().findFragmentByTag("loading");
        if (loading instanceof DialogFragment) {
            ((DialogFragment) loading).dismissAllowingStateLoss();
        }
    }

    public void openShop(ShopFragment.ShopNavigation shopNavigation) {
        startActivity(ShopActivity.getIntent(this, shopNavigation));
    }

    void trackViewNewGame(NavigationViewNewGameAttributes.FromScreen fromScreen) {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_NEWGAME,
                new NavigationViewNewGameAttributes(fromScreen).getAttributes());
    }

    void trackUserProfileById(Long userId, UserProfileAttributes.UserReferal referal) {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_THIRD,
                new UserProfileAttributes(referal).getAttributes());
    }

    @Override
    protected Fragment createFragment() {
        return DashboardTabsFragment.getNewFragment();
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.hide();
    }

    // ChannelsListRecommendedFragment.Callbacks

    @Override
    public void onShowFirstRecommendedTutorial(List<View> cards, CustomFontButton followedChannelsButton) {
    }

    @Override
    public void onFinishRecommendedTutorial() {
    }

    @Override
    public void onGoToSearch() {
    }

    /**
     * Opens the channel's profile, as the games tab does (DashboardFragment).
     */
    @Override
    public void onGoToChannelProfile(ChannelDto channelDto) {
        startActivity(ChannelProfileActivity.getIntent(this, channelDto, channelDto.isOwner()));
    }

    @Override
    public void onGoToChannelProfile(ChannelDto channelDto, View background) {
        onGoToChannelProfile(channelDto);
    }

    @Override
    public void onFollowedChannelsButtonClicked() {
    }

    @Override
    public void onChannelListSelected() {
    }

    @Override
    public void showRecommendedTutorialWarning() {
    }

    // DashboardMenuFragment.Callbacks

    @Override
    public void onMenuShop() {
        startActivity(ShopActivity.getIntent(this));
    }

    @Override
    public void onMenuProfile() {
    }

    @Override
    public void onMenuSettings() {
        startActivity(SettingsActivity.getIntent(this));
    }

    @Override
    public void onMenuHelp() {
    }
}
