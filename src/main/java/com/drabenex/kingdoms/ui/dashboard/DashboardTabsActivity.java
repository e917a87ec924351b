package com.drabenex.kingdoms.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.achievements.ui.NewAchievementFragment;
import com.drabenex.gamescommon.dashboard.setcountry.DashboardSelectCountryFragment;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SocialDatasource;
import com.drabenex.kingdoms.datasource.SocialDatasource_;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLanguagesFollowedDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.UserProfileAttributes;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelsListRecommendedFragment;
import com.drabenex.kingdoms.ui.dialog.GetMoreCoinsDialog;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity_;
import com.drabenex.kingdoms.ui.shop.ShopActivity;
import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.kingdoms.ui.social.UserProfileActivity;
import com.drabenex.kingdoms.ui.userbooks.ForceBookOpeningListener;
import com.drabenex.kingdoms.ui.userbooks.popups.forceunlock.BookUnlockDenialPopupFragment;
import com.drabenex.kingdoms.ui.userbooks.popups.forceunlock.BookUnlockingPopupFragment;
import com.drabenex.kingdoms.ui.userbooks.popups.opened.BookOpenedPopupFragment;
import com.drabenex.kingdoms.ui.userbooks.popups.unlock.BookUnlockPopupFragment;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin.CompanionPurchaseSkinPopupFragment;
import com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin.CompanionPurchaseSkinPopupMVP;
import com.drabenex.kingdoms.ui.usercompanions.popups.skingift.CompanionSkinGiftPopupFragment;
import com.drabenex.kingdoms.ui.usercompanions.popups.skingift.CompanionSkinGiftPopupMVP;
import com.drabenex.kingdoms.ui.usercompanions.popups.unlocked.CompanionUnlockedPopupFragment;
import com.drabenex.kingdoms.ui.usercompanions.popups.unlocked.CompanionUnlockedPopupMVP;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.useranalytics.UserInfoAnalytics;

import java.util.List;

/**
 * The main hub after login: the tabs (games dashboard, progress, channels, menu), and where each
 * tab's actions lead (new game, shop, profiles, channels, popups).
 */
public class DashboardTabsActivity extends KingdomsBaseActivity
        implements DashboardTabsFragment.Callbacks, DashboardFragment.Callbacks, UserProgressFragment.Callbacks,
        ChannelsListRecommendedFragment.Callbacks, DashboardMenuFragment.Callbacks {

    private static final String POPUP_TAG = "dashboard_popup";

    protected GameDataSource gameDataSource;

    protected SocialDatasource socialDataSource;

    protected AnalyticsLogger analyticsLogger;

    boolean sharing;

    public static Intent getIntent(Context context) {
        return DashboardTabsActivity_.intent(context).get();
    }

    @Override
    protected Fragment createFragment() {
        return DashboardTabsFragment.getNewFragment();
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.hide();
    }

    private DashboardTabsFragment getTabsFragment() {
        return (DashboardTabsFragment) getCurrentFragment();
    }

    private void showPopup(DialogFragment popup) {
        popup.show(getSupportFragmentManager(), POPUP_TAG);
    }

    /**
     * Reloads the games dashboard tab.
     */
    public void updateDashboard() {
        Fragment fragment = getTabsFragment().getFragmentAtPosition(DashboardTabsFragment.TAB_DASHBOARD);
        if (fragment instanceof DashboardFragment) {
            ((DashboardFragment) fragment).reloadDashboard();
        }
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

    void trackUserProfileById(Long userId, UserProfileAttributes.UserReferal referal) {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_THIRD,
                new UserProfileAttributes(referal).getAttributes());
    }

    // DashboardFragment.Callbacks

    @Override
    public void onNewGame() {
        NewGameActivity_.intent(this).start();
    }

    @Override
    public void onSelectGame(GameDto game, ChannelLanguagesFollowedDto channelLanguagesFollowedDto) {
        startActivity(ChannelProfileActivity.getIntent(this, game.getChannel().getId()));
    }

    @Override
    public void onShop(ShopFragment.ShopNavigation what) {
        startActivity(ShopActivity.getIntent(this, what));
    }

    @Override
    public void onProfile(UserDTO user) {
        trackUserProfileById(user.getId(), UserProfileAttributes.UserReferal.FRIENDS_TAB);
        startActivity(UserProfileActivity.getIntent(this, user));
    }

    @Override
    public void onChallenge() {
        NewGameActivity_.intent(this).start();
    }

    @Override
    public void onShowTabTutorial() {
        getTabsFragment().scrollToTab(DashboardTabsFragment.TAB_CHANNELS);
    }

    @Override
    public void onShowNewGameTutorial(View newGameButtonView) {
    }

    @Override
    public void checkLives() {
    }

    @Override
    public void onShowAppRaterDialog() {
    }

    @Override
    public void onShowSetCountry(Nationality defaultNationality) {
        addFragment(DashboardSelectCountryFragment.newFragment(defaultNationality), "select_country", true);
    }

    @Override
    public void onShowAchievements(AchievementListDTO achievements) {
        if (achievements != null && achievements.getList() != null && !achievements.getList().isEmpty()) {
            addFragment(NewAchievementFragment.getNewFragment(achievements.getList().get(0)), "new_achievement", true);
        }
    }

    @Override
    public void onDeferredDeepLinking() {
    }

    @Override
    public void onGoToSearchResults(String searchTerm) {
        getTabsFragment().scrollToTab(DashboardTabsFragment.TAB_CHANNELS);
    }

    @Override
    public void onChannelProfile(long id, View channelImageView, ImageDto imageDto) {
        startActivity(ChannelProfileActivity.getIntent(this, id, imageDto));
    }

    @Override
    public void onGoToCompanionClicked() {
        getTabsFragment().scrollToTab(DashboardTabsFragment.TAB_PROGRESS);
    }

    // UserProgressFragment.Callbacks

    @Override
    public void closeBookPopup() {
        Fragment popup = getSupportFragmentManager().findFragmentByTag(POPUP_TAG);
        if (popup instanceof DialogFragment) {
            ((DialogFragment) popup).dismiss();
        }
    }

    @Override
    public void onBookHeaderPressed(ChannelDto channelDto) {
        startActivity(ChannelProfileActivity.getIntent(this, channelDto.getId()));
    }

    @Override
    public void onBookOpened() {
        updateDashboard();
    }

    @Override
    public void onUserProgressPreTutorialPlayPressed() {
        onNewGame();
    }

    @Override
    public void openShop(ShopFragment.ShopNavigation shopNavigation) {
        onShop(shopNavigation);
    }

    @Override
    public void setProgressBadgeValue(int value) {
    }

    @Override
    public void showCompanionPopup(Companion companion, CompanionUnlockedPopupMVP.CompanionUnlockedCallback callback) {
        showPopup(CompanionUnlockedPopupFragment.newInstance(companion, callback));
    }

    @Override
    public void showGiftPopup(CompanionSkinDto companionSkinDto, CompanionSkinGiftPopupMVP.SkinGiftPopupCallback callback) {
        CompanionSkinGiftPopupFragment popup = CompanionSkinGiftPopupFragment.newInstance(companionSkinDto);
        popup.setCallback(callback);
        showPopup(popup);
    }

    @Override
    public void showOpenedBookPopup(ChannelBookDto channelBookDto, BookOpenedPopupFragment.OpenedBookPopupDismissListener dismissListener) {
        showPopup(BookOpenedPopupFragment.newInstance(channelBookDto, dismissListener));
    }

    @Override
    public void showOutOfCoinsPopup(GetMoreCoinsDialog.GetMoreCoinsDialogCallback callback) {
        GetMoreCoinsDialog popup = GetMoreCoinsDialog.newFragment();
        popup.setCallback(callback);
        showPopup(popup);
    }

    @Override
    public void showPurchaseCompanionPopup(CompanionSkinDto companionSkinDto, CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback callback) {
        CompanionPurchaseSkinPopupFragment popup = CompanionPurchaseSkinPopupFragment.newInstance(companionSkinDto);
        popup.setCallback(callback);
        showPopup(popup);
    }

    @Override
    public void showUnlockBookDenialPopup(ChannelBookDto channelBookDto, ForceBookOpeningListener forceOpeningListener) {
        showPopup(BookUnlockDenialPopupFragment.newInstance(channelBookDto, new OutOfCrystalsShopListener(this)));
    }

    @Override
    public void showUnlockBookPopup(boolean accepted, ChannelBookDto channelBookDto) {
        showPopup(BookUnlockPopupFragment.newInstance(channelBookDto));
    }

    @Override
    public void showUnlockingBookPopup(ChannelBookDto channelBookDto, ForceBookOpeningListener unlockBookListener) {
        showPopup(BookUnlockingPopupFragment.newInstance(channelBookDto, new OutOfCrystalsShopListener(this)));
    }

    @Override
    public void viewAllProgressChannels() {
        getTabsFragment().scrollToTab(DashboardTabsFragment.TAB_CHANNELS);
    }

    // ChannelsListRecommendedFragment.Callbacks

    @Override
    public void onShowFirstRecommendedTutorial(List<View> cards, com.drabenex.tools.widgetv2.CustomFontButton followedChannelsButton) {
    }

    @Override
    public void onFinishRecommendedTutorial() {
    }

    @Override
    public void onGoToSearch() {
    }

    @Override
    public void onGoToChannelProfile(ChannelDto channelDto) {
        startActivity(ChannelProfileActivity.getIntent(this, channelDto.getId()));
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

    // DashboardMenuFragment.Callbacks

    @Override
    public void onMenuShop() {
        startActivity(ShopActivity.getIntent(this));
    }

    @Override
    public void onMenuProfile() {
        startActivity(UserProfileActivity.getIntent(this, CredentialsManager_.getInstance_(this).getUserId()));
    }

    @Override
    public void onMenuSettings() {
    }

    @Override
    public void onMenuHelp() {
    }
}
