package com.drabenex.kingdoms.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabenex.crackme.chat.view.ChatActivity;
import com.drabenex.gamescommon.achievements.ui.AchievementsManager;
import com.drabenex.gamescommon.dashboard.setcountry.DashboardSelectCountryFragment;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.datasource.NotificationDataSource_;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.chat.ChatContactMapper;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.SocialDatasource;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLanguagesFollowedDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.kingdoms.notification.books.PendingBooksToUnlockAlarmReceiver;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.GamePlayGameAcceptRejectAttribute;
import com.drabenex.kingdoms.tracking.attribute.NavigationViewNewGameAttributes;
import com.drabenex.kingdoms.tracking.attribute.UserProfileAttributes;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelsListRecommendedFragment;
import com.drabenex.kingdoms.ui.dashboard.channels.MyChannelsListActivity;
import com.drabenex.kingdoms.ui.dialog.GetMoreCoinsDialog;
import com.drabenex.kingdoms.ui.dialog.ShopDialogFactory;
import com.drabenex.kingdoms.ui.dialog.LivesChecker;
import com.drabenex.kingdoms.ui.game.GameActivity;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity_;
import com.drabenex.kingdoms.ui.settings.SettingsActivity;
import com.drabenex.kingdoms.ui.shop.ShopActivity;
import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.kingdoms.ui.social.UserFriendListActivity;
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
import com.drabenex.kingdoms.utils.DeepLinkingHelper;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.widgetv2.CustomFontButton;
import com.drabenex.useranalytics.UserInfoAnalytics;

import java.util.List;

/**
 * The main hub after login: the tabs (games dashboard, progress, recommended channels, menu), and
 * where each tab's actions lead (a game, new game, shop, profiles, channels, popups). Opened from
 * a notification, it goes to the notified game ("gameId").
 */
public class DashboardTabsActivity extends LivesChecker
        implements DashboardTabsFragment.Callbacks, DashboardFragment.Callbacks, UserProgressFragment.Callbacks,
        DashboardAcceptGameFragment.Callbacks, ChannelsListRecommendedFragment.Callbacks, DashboardMenuFragment.Callbacks {

    static final String ACCEPT_GAME_TAG = "accept_game";
    /** The new-game notification's accept button ("action" extra; its tap is 2). */
    private static final int ACTION_ACCEPT_GAME = 1;
    private static final String POPUP_TAG = "dashboard_popup";

    protected AnalyticsLogger analyticsLogger;

    protected GameDataSource gameDataSource;

    protected SocialDatasource socialDataSource;

    protected AchievementsManager achievementsManager;

    protected NotificationBadgeManager badgeManager;

    /**
     * Set while an achievement is being shared: its card shares once its avatar has loaded.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            openNotifiedGame(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openNotifiedGame(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new PendingBooksTask(this) {
            @Override
            protected void onPostExecute(DashboardTabsActivity activity, Boolean pendingBooks) {
                super.onPostExecute(activity, pendingBooks);
                activity.setProgressBadgeValue(Boolean.TRUE.equals(pendingBooks) ? 1 : 0);
                // Books still to unlock after an unlock (the flag UnlockBookTask sets): a reminder later.
                if (Boolean.TRUE.equals(pendingBooks) && activity.getSharedPreferences("SEND_PENDING_BOOKS_TO_UNLOCK_NOTIFICATION", MODE_PRIVATE)
                        .getBoolean("SEND_PENDING_BOOKS_TO_UNLOCK_NOTIFICATION", false)) {
                    PendingBooksToUnlockAlarmReceiver.scheduleAlarm(activity, SystemClock::elapsedRealtime);
                }
            }
        }.execute(this);
    }

    /**
     * A notification's tap: a chat message ("go_to_chat") opens the chat with its sender ("data.U",
     * "data.OPP"), several chats' ("go_to_chat_list") the user's friends to chat with (there is no
     * conversations list); a book's ("go_to_books") the progress tab; a game's ("gameId") opens that
     * game as its dashboard row does, or, accepted from the new-game notification ("action" 1), on
     * its board. The entries of its stack ("NOTIFICATION_ID") are done with.
     */
    private void openNotifiedGame(Intent intent) {
        if (intent.hasExtra("NOTIFICATION_ID")) {
            NotificationDataSource_.getInstance_(this).removeNotificationsFor(intent.getIntExtra("NOTIFICATION_ID", 0));
        }
        if (intent.getBooleanExtra("go_to_chat", false)) {
            intent.removeExtra("go_to_chat");
            UserDTO sender = new UserDTO(intent.getLongExtra("data.U", 0));
            sender.setUsername(intent.getStringExtra("data.OPP"));
            startActivity(new ChatActivity.ChatActivityIntentBuilder(this)
                    .contact(ChatContactMapper.toContact(sender))
                    .from("notification")
                    .build());
            return;
        }
        if (intent.getBooleanExtra("go_to_chat_list", false)) {
            intent.removeExtra("go_to_chat_list");
            startActivity(UserFriendListActivity.getIntent(this));
            return;
        }
        if (intent.getBooleanExtra("go_to_books", false)) {
            intent.removeExtra("go_to_books");
            // The tabs' pager exists once the hub is shown.
            getWindow().getDecorView().post(() -> scrollToTab(DashboardTabsFragment.TAB_PROGRESS));
            return;
        }
        long gameId = intent.getLongExtra("gameId", 0);
        if (gameId > 0) {
            intent.removeExtra("gameId");
            gameDataSource.setUpdateDashboard();
            if (intent.getIntExtra("action", -1) == ACTION_ACCEPT_GAME) {
                trackGameAccepted();
                startActivity(GameActivity.getIntent(this, gameId, false));
            } else {
                new LoadNotifiedGameTask(gameDataSource, gameId).execute(this);
            }
        }
    }

    private DashboardTabsFragment getTabsFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DashboardTabsFragment) {
                return (DashboardTabsFragment) fragment;
            }
        }
        return null;
    }

    private void scrollToTab(int tab) {
        DashboardTabsFragment tabs = getTabsFragment();
        if (tabs != null && tabs.pager != null) {
            tabs.scrollToTab(tab);
        }
    }

    private void showPopup(DialogFragment popup) {
        popup.show(getSupportFragmentManager(), POPUP_TAG);
    }

    /**
     * The dashboard's games changed on the server (a game rejected): they are fetched again and
     * the games tab shows them.
     */
    public void updateDashboard() {
        gameDataSource.setUpdateDashboard();
        DashboardTabsFragment tabs = getTabsFragment();
        Fragment fragment = tabs == null ? null : tabs.getFragmentAtPosition(DashboardTabsFragment.TAB_DASHBOARD);
        if (fragment instanceof DashboardFragment && fragment.isAdded()) {
            ((DashboardFragment) fragment).reloadDashboard();
        }
    }

    public void dismissLoadingDialog() {
        Fragment loading = getSupportFragmentManager().findFragmentByTag("loading");
        if (loading instanceof DialogFragment) {
            ((DialogFragment) loading).dismissAllowingStateLoss();
        }
    }

    void trackViewNewGame(NavigationViewNewGameAttributes.FromScreen fromScreen) {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_NEWGAME,
                new NavigationViewNewGameAttributes(fromScreen).getAttributes());
    }

    void trackUserProfileById(Long userId, UserProfileAttributes.UserReferal referal) {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_THIRD,
                new UserProfileAttributes(referal).getAttributes());
    }

    // DashboardFragment.Callbacks

    @Override
    public void onNewGame() {
        startActivity(NewGameActivity_.intent(this).get());
    }

    /**
     * A game another player started and the user has to answer opens the accept-game screen over
     * the dashboard; any other game opens on its board.
     */
    @Override
    public void onSelectGame(GameDto game, ChannelLanguagesFollowedDto channelLanguagesFollowedDto) {
        if (game.isPendingApproval() && game.isMyTurn()) {
            addFragment(DashboardAcceptGameFragment.getNewFragment(game), ACCEPT_GAME_TAG, true);
        } else {
            startActivity(GameActivity.getIntent(this, game));
        }
    }

    @Override
    public void onShop(ShopFragment.ShopNavigation what) {
        openShop(what);
    }

    @Override
    public void onProfile(UserDTO user) {
        trackUserProfileById(user.getId(), UserProfileAttributes.UserReferal.LIST_GAME);
        startActivity(UserProfileActivity.getIntent(this, user));
    }

    @Override
    public void onChallenge() {
        onNewGame();
    }

    @Override
    public void onShowTabTutorial() {
        scrollToTab(DashboardTabsFragment.TAB_DASHBOARD);
    }

    @Override
    public void onShowNewGameTutorial(View newGameButtonView) {
    }

    /**
     * Out of lives, the out-of-lives dialog offers more (LivesChecker).
     */
    @Override
    public void checkLives() {
        gameDataSource.setShouldCheckLives(false);
        livesCheckOut(gameDataSource);
    }

    @Override
    public void onShowAppRaterDialog() {
    }

    @Override
    public void onShowSetCountry(Nationality defaultNationality) {
        if (getSupportFragmentManager().findFragmentByTag("select_country") == null) {
            addFragment(DashboardSelectCountryFragment.newFragment(defaultNationality), "select_country", true);
        }
    }

    /**
     * The new achievements are shown one at a time, the first now; the server is told they were
     * seen.
     */
    @Override
    public void onShowAchievements(AchievementListDTO achievements) {
        if (achievements != null && !achievements.isEmpty()) {
            achievementsManager.showNewAchievementView(achievements.get(0));
            gameDataSource.onAchievementsShown();
        }
    }

    @Override
    public void onDeferredDeepLinking() {
        String deepLink = DeepLinkingHelper.getDeferredDeepLink(this);
        DeepLinkingHelper.removeDeferredDeepLink(this);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        intent.setPackage(getPackageName());
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onGoToSearchResults(String searchTerm) {
        scrollToTab(DashboardTabsFragment.TAB_CHANNELS);
    }

    @Override
    public void onChannelProfile(long id, View channelImageView, ImageDto imageDto) {
        startActivity(ChannelProfileActivity.getIntent(this, id, imageDto));
    }

    @Override
    public void onGoToCompanionClicked() {
        scrollToTab(DashboardTabsFragment.TAB_PROGRESS);
    }

    // DashboardAcceptGameFragment.Callbacks

    @Override
    public void onAcceptGame(GameDto game) {
        onCloseDashboardAcceptGameFragment();
        trackGameAccepted();
        startActivity(GameActivity.getIntent(this, game));
    }

    private void trackGameAccepted() {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.GAMEPLAY_GAME_ACCEPTED,
                new GamePlayGameAcceptRejectAttribute(GamePlayGameAcceptRejectAttribute.Referal.NOTIFICATION).getAttributes());
    }

    @Override
    public void onRejectGame(GameDto game) {
        new RejectGameTask(this, game.getId()).execute(this);
    }

    @Override
    public void onCloseDashboardAcceptGameFragment() {
        getSupportFragmentManager().popBackStack(ACCEPT_GAME_TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    // UserProgressFragment.Callbacks

    @Override
    public void closeBookPopup() {
        Fragment popup = getSupportFragmentManager().findFragmentByTag(POPUP_TAG);
        if (popup instanceof DialogFragment) {
            ((DialogFragment) popup).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onBookHeaderPressed(ChannelDto channelDto) {
        startActivity(ChannelProfileActivity.getIntent(this, channelDto, channelDto.isOwner()));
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
        startActivity(ShopActivity.getIntent(this, shopNavigation));
    }

    @Override
    public void setProgressBadgeValue(int value) {
        badgeManager.setNotifications(DashboardTabsFragment.BADGE_PROGRESS, value);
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
        GetMoreCoinsDialog popup = ShopDialogFactory.getCoinsDialog(this);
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
        BookUnlockDenialPopupFragment popup = BookUnlockDenialPopupFragment.newInstance(channelBookDto, new OutOfCrystalsShopListener(this));
        popup.setForceBookOpeningListener(forceOpeningListener);
        showPopup(popup);
    }

    @Override
    public void showUnlockBookPopup(boolean accepted, ChannelBookDto channelBookDto) {
        showPopup(BookUnlockPopupFragment.newInstance(channelBookDto));
    }

    @Override
    public void showUnlockingBookPopup(ChannelBookDto channelBookDto, ForceBookOpeningListener unlockBookListener) {
        BookUnlockingPopupFragment popup = BookUnlockingPopupFragment.newInstance(channelBookDto, new OutOfCrystalsShopListener(this));
        popup.setForceBookOpeningListener(unlockBookListener);
        showPopup(popup);
    }

    @Override
    public void viewAllProgressChannels() {
        startActivity(MyChannelsListActivity.getIntent(this));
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
        startActivity(MyChannelsListActivity.getIntent(this));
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
        startActivity(UserProfileActivity.getIntent(this, CredentialsManager_.getInstance_(this).getUserId()));
    }

    @Override
    public void onMenuSettings() {
        startActivity(SettingsActivity.getIntent(this));
    }

    @Override
    public void onMenuHelp() {
    }
}
