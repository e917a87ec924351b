/*
 * Hosts DashboardTabsFragment as its fragment and answers the callbacks of the tabs and of the
 * screens it adds over them. Tab fragments are looked up through the fragment manager on each use
 * (getTabsFragment, then getFragmentAtPosition), with null checks because the tabs or their views
 * may not exist yet. Each resume reads the pending books and the own profile and subscribes to
 * news feed updates, which onPause undoes. Intents are handled on a fresh creation and on each new
 * intent, and the extra that triggers each navigation is removed once acted on. All popups share
 * one tag so closeBookPopup can find the current one.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.appboy.Appboy;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.ui.activities.AppboyFeedActivity;
import com.drabenex.crackme.CrackMe;
import com.drabenex.crackme.chat.view.ChatActivity;
import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.achievements.ui.AchievementsManager;
import com.drabenex.gamescommon.dashboard.setcountry.DashboardSelectCountryFragment;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.datasource.NotificationDataSource_;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.chat.ChatContactMapper;
import com.drabenex.kingdoms.chat.ChatCredentials;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.SocialDatasource;
import com.drabenex.kingdoms.domain.dependencyinjection.ProfileBadgeInteractorFactory_;
import com.drabenex.kingdoms.domain.interactors.ProfileBadgeInteractor;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLanguagesFollowedDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.kingdoms.notification.books.PendingBooksToUnlockAlarmReceiver;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.GamePlayGameAcceptRejectAttribute;
import com.drabenex.kingdoms.tracking.attribute.NavigationViewNewGameAttributes;
import com.drabenex.kingdoms.tracking.attribute.ConversionCloseTutorialAttributes;
import com.drabenex.kingdoms.tracking.attribute.UserProfileAttributes;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelsListRecommendedFragment;
import com.drabenex.kingdoms.ui.dashboard.channels.MyChannelsListActivity;
import com.drabenex.kingdoms.ui.dialog.GetMoreCoinsDialog;
import com.drabenex.kingdoms.ui.dialog.ShopDialogFactory;
import com.drabenex.kingdoms.ui.dialog.LivesChecker;
import com.drabenex.kingdoms.ui.game.GameActivity;
import com.drabenex.kingdoms.ui.game.challenge.ChallengeActivity;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity_;
import com.drabenex.kingdoms.ui.search.ChannelSearchFragment;
import com.drabenex.kingdoms.ui.settings.SettingsActivity;
import com.drabenex.kingdoms.ui.shop.ShopActivity;
import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.kingdoms.ui.social.UserChannelsListActivity;
import com.drabenex.kingdoms.ui.social.UserChannelsListFragment;
import com.drabenex.kingdoms.ui.social.UserFriendListActivity;
import com.drabenex.kingdoms.tracking.receiver.AppboyBroadcastReceiver;
import com.drabenex.kingdoms.ui.social.UserProfileActivity;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager;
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
import com.drabenex.kingdoms.views.TutorialRelativeLayout;
import com.drabenex.kingdoms.views.TutorialText;
import com.drabenex.kingdoms.views.hole.Impl.HoleView;
import com.drabenex.kingdoms.views.secondaryNavigationBar.SecondaryNavBarDashboard;
import com.drabenex.tools.IApplicationMarket;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.tools.widgetv2.CustomFontButton;
import com.drabenex.widget.slidingtab.SlidingTabLayout;
import com.drabenex.useranalytics.UserInfoAnalytics;

import java.util.List;

/**
 * The main hub after login: the tabs (games dashboard, progress, recommended channels, menu), and
 * where each tab's actions lead (a game, new game, shop, profiles, channels, popups). Opened from
 * a notification, it goes to the notified game ("gameId"); from a news feed push, to the feed.
 * It leads a new user through the tutorial: the channels tab, following three channels, then the
 * new-game button (the new-game screen and the board show the rest).
 */
public class DashboardTabsActivity extends LivesChecker
        implements DashboardTabsFragment.Callbacks, DashboardFragment.Callbacks, UserProgressFragment.Callbacks,
        DashboardAcceptGameFragment.Callbacks, ChannelsListRecommendedFragment.Callbacks, DashboardMenuFragment.Callbacks,
        DashboardSelectCountryFragment.Callbacks, ChannelSearchFragment.Callbacks, IEventSubscriber<FeedUpdatedEvent>,
        AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    /**
     * Back-stack name of the accept-game screen; onCloseDashboardAcceptGameFragment pops up to and
     * including it.
     */
    static final String ACCEPT_GAME_TAG = "accept_game";
    /** The new-game notification's accept button ("action" extra; its tap is 2). */
    private static final int ACTION_ACCEPT_GAME = 1;
    /**
     * Every popup from showPopup uses this tag, so closeBookPopup can find the popup without a
     * kept reference.
     */
    private static final String POPUP_TAG = "dashboard_popup";
    /**
     * onShowSetCountry checks it to avoid adding a second picker, and loadedCountry pops back to
     * it.
     */
    static final String SELECT_COUNTRY_TAG = "select_country";
    static final String CHANNEL_SEARCH_TAG = "channel_search";
    /**
     * Used both as the dialog's tag and as the "dialog" extra that onAccept checks to tell the
     * rating dialog apart.
     */
    static final String APP_RATER_TAG = "app_rater";
    static final String TUTORIAL_WARNING_TAG = "tutorial_warning";
    /**
     * Preference key set to true once the user accepts the rating dialog.
     */
    private static final String HAS_RATED = "has_rated_kingdoms";

    protected AnalyticsLogger analyticsLogger;

    /**
     * Used for the dashboard-refresh flag, the lives check, the achievements acknowledgement and
     * loading a notified game.
     */
    protected GameDataSource gameDataSource;

    protected SocialDatasource socialDataSource;

    protected AchievementsManager achievementsManager;

    /**
     * Receives the profile and progress badge counts, keyed by the tabs fragment's badge
     * constants.
     */
    protected NotificationBadgeManager badgeManager;

    /**
     * Holds the tutorial state: whether the country is still pending and which first-tutorial
     * steps are done.
     */
    protected TutorialManager tutorialManager;

    /**
     * The tutorial's overlay over the hub, made on its first step.
     */
    TutorialRelativeLayout tutorialLayout;

    /**
     * Set while an achievement is being shared: its card shares once its avatar has loaded.
     */
    boolean sharing;

    /**
     * The intent is built through DashboardTabsActivity_'s intent builder, not for this class
     * directly.
     */
    public static Intent getIntent(Context context) {
        return DashboardTabsActivity_.intent(context).get();
    }

    @Override
    protected Fragment createFragment() {
        // The tabs fragment returned here is the one getTabsFragment later finds in the fragment
        // manager.
        return DashboardTabsFragment.getNewFragment();
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session's chat database, which the chat badges read: the splash's connect opens it,
        // but a notification's tap opens the hub in a process no splash has run in.
        ChatCredentials chat = new ChatCredentials(CredentialsManager_.getInstance_(this));
        // Without stored credentials the chat setup is skipped.
        if (chat.hasCredentials()) {
            CrackMe.setCredentials(chat.userId(), chat.cookie(), chat.attachmentPassword());
            CrackMe.with(getApplication()).initDBIfHasCredentials();
        }
        // Registered recursively (true), so the news feed badge is refreshed whenever the games
        // tab's view is created, including when that fragment is nested inside the tabs fragment.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle savedInstanceState) {
                if (fragment instanceof DashboardFragment) {
                    showNewsFeedBadge();
                }
            }
        }, true);
        // Skipped when restoring from saved state, so a recreation does not open the notified game
        // or the feed a second time.
        if (savedInstanceState == null) {
            openNotifiedGame(getIntent());
            openNewsFeed(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaced so later getIntent calls see this intent, whose handled extras the two calls
        // below remove.
        setIntent(intent);
        openNotifiedGame(intent);
        openNewsFeed(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new PendingBooksTask(this) {
            @Override
            protected void onPostExecute(DashboardTabsActivity activity, Boolean pendingBooks) {
                super.onPostExecute(activity, pendingBooks);
                // A null or false result clears the badge to 0; only TRUE sets it to 1.
                activity.setProgressBadgeValue(Boolean.TRUE.equals(pendingBooks) ? 1 : 0);
                // Books still to unlock after an unlock (the flag UnlockBookTask sets): a reminder later.
                if (Boolean.TRUE.equals(pendingBooks) && activity.getSharedPreferences("SEND_PENDING_BOOKS_TO_UNLOCK_NOTIFICATION", MODE_PRIVATE)
                        .getBoolean("SEND_PENDING_BOOKS_TO_UNLOCK_NOTIFICATION", false)) {
                    // The reminder is timed from the device's elapsed realtime clock, passed in as
                    // a supplier.
                    PendingBooksToUnlockAlarmReceiver.scheduleAlarm(activity, SystemClock::elapsedRealtime);
                }
            }
        }.execute(this);
        new LoadOwnProfileTask(this).execute(this);
        // Subscribed on each resume and removed in onPause, so trigger only runs between the two;
        // the refresh then asks for current feed data.
        Appboy.getInstance(this).subscribeToFeedUpdates(this);
        Appboy.getInstance(this).requestFeedRefresh();
    }

    @Override
    protected void onPause() {
        Appboy.getInstance(this).removeSingleSubscription(this, FeedUpdatedEvent.class);
        super.onPause();
    }

    /**
     * A news feed push's tap ("destination" "feed", AppboyBroadcastReceiver) opens the feed.
     */
    private void openNewsFeed(Intent intent) {
        // The extra is removed before the feed opens, so another pass over the same intent does
        // not open it again.
        if (AppboyBroadcastReceiver.FEED.equals(intent.getStringExtra(AppboyBroadcastReceiver.DESTINATION_VIEW))) {
            intent.removeExtra(AppboyBroadcastReceiver.DESTINATION_VIEW);
            startActivity(new Intent(this, AppboyFeedActivity.class));
        }
    }

    /**
     * The feed's unread cards: kept, and shown on the menu tab's profile badge and the games tab's
     * inbox.
     */
    @Override
    public void trigger(FeedUpdatedEvent event) {
        // The count is copied out first so the posted block does not need the event; views are
        // only touched inside runOnUiThread.
        int unread = event.getUnreadCardCount();
        runOnUiThread(() -> {
            ProfileBadgeInteractor badgeInteractor = ProfileBadgeInteractorFactory_.getInstance_(this).getProfileBadgeInteractor();
            badgeInteractor.setNewsfeedUnreadedCards(unread);
            // The profile badge shows the interactor's total count after the unread cards have
            // been stored.
            badgeManager.setNotifications(DashboardTabsFragment.BADGE_PROFILE, badgeInteractor.getNotificationsCount());
            showNewsFeedBadge();
        });
    }

    private void showNewsFeedBadge() {
        DashboardTabsFragment tabs = getTabsFragment();
        // The games tab may not exist yet or may have no view; either case skips the badge, and
        // the lifecycle callback set up in onCreate sets it once the view is made.
        Fragment games = tabs == null ? null : tabs.getFragmentAtPosition(DashboardTabsFragment.TAB_DASHBOARD);
        if (games != null && games.getView() != null) {
            ((SecondaryNavBarDashboard) games.getView().findViewById(R.id.secondary_nav_bar)).setNewsFeedUnreadBadgeQty(
                    ProfileBadgeInteractorFactory_.getInstance_(this).getProfileBadgeInteractor().getNewsfeedUnreadedCards());
        }
    }

    /**
     * A notification's tap: a chat message ("go_to_chat") opens the chat with its sender ("data.U",
     * "data.OPP"), several chats' ("go_to_chat_list") the user's friends to chat with (there is no
     * conversations list); a book's ("go_to_books") the progress tab; a game's ("gameId") opens that
     * game as its dashboard row does, or, accepted from the new-game notification ("action" 1), on
     * its board. The entries of its stack ("NOTIFICATION_ID") are done with.
     */
    private void openNotifiedGame(Intent intent) {
        // The notification entries are cleared for any tapped notification, before deciding where
        // the tap leads.
        if (intent.hasExtra("NOTIFICATION_ID")) {
            NotificationDataSource_.getInstance_(this).removeNotificationsFor(intent.getIntExtra("NOTIFICATION_ID", 0));
        }
        if (intent.getBooleanExtra("go_to_chat", false)) {
            intent.removeExtra("go_to_chat");
            // A missing sender id falls back to 0; the name comes from "data.OPP", and the contact
            // built from both opens the chat tagged as coming from a notification.
            UserDTO sender = new UserDTO(intent.getLongExtra("data.U", 0));
            sender.setUsername(intent.getStringExtra("data.OPP"));
            startActivity(new ChatActivity.ChatActivityIntentBuilder(this)
                    .contact(ChatContactMapper.toContact(sender))
                    .from("notification")
                    .build());
            // Each branch returns, so one tap leads to one place, checked in this order: chat,
            // friends list, books, then a game.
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
        // A missing or non-positive id means the tap was not about a game, and nothing more
        // happens.
        long gameId = intent.getLongExtra("gameId", 0);
        if (gameId > 0) {
            intent.removeExtra("gameId");
            // Marked so the games tab fetches its games again on its next load.
            gameDataSource.setUpdateDashboard();
            // Any other value, including the -1 default when there is no action, loads the game
            // through LoadNotifiedGameTask instead of opening the board at once.
            if (intent.getIntExtra("action", -1) == ACTION_ACCEPT_GAME) {
                trackGameAccepted();
                // Opened on the board right away, with no loading task and no accept screen.
                startActivity(GameActivity.getIntent(this, gameId, false));
            } else {
                new LoadNotifiedGameTask(gameDataSource, gameId).execute(this);
            }
        }
    }

    /**
     * The channels tab's followed-channels button reads the count again.
     */
    void showFollowedChannelsCount() {
        DashboardTabsFragment tabs = getTabsFragment();
        Fragment channels = tabs == null ? null : tabs.getFragmentAtPosition(DashboardTabsFragment.TAB_CHANNELS);
        // Skipped until the channels tab exists and its adapter is built; the whole list is
        // redrawn, not only the button.
        if (channels instanceof ChannelsListRecommendedFragment && ((ChannelsListRecommendedFragment) channels).adapter != null) {
            ((ChannelsListRecommendedFragment) channels).adapter.notifyDataSetChanged();
        }
    }

    private DashboardTabsFragment getTabsFragment() {
        // Returns the first tabs fragment the manager holds, or null before it is attached; every
        // caller checks for null.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DashboardTabsFragment) {
                return (DashboardTabsFragment) fragment;
            }
        }
        return null;
    }

    private void scrollToTab(int tab) {
        DashboardTabsFragment tabs = getTabsFragment();
        // The pager must exist too, which is why the books notification posts this call instead of
        // running it at once.
        if (tabs != null && tabs.pager != null) {
            tabs.scrollToTab(tab);
        }
    }

    private void showPopup(DialogFragment popup) {
        // Shown through the fragment manager under POPUP_TAG, with no check for a popup already
        // showing.
        popup.show(getSupportFragmentManager(), POPUP_TAG);
    }

    /**
     * The dashboard's games changed on the server (a game rejected): they are fetched again and
     * the games tab shows them.
     */
    public void updateDashboard() {
        // Set even when the games tab is not there, so it fetches fresh games whenever it next
        // loads.
        gameDataSource.setUpdateDashboard();
        DashboardTabsFragment tabs = getTabsFragment();
        Fragment fragment = tabs == null ? null : tabs.getFragmentAtPosition(DashboardTabsFragment.TAB_DASHBOARD);
        // A fragment that is not added is skipped and picks up the flag above on its next load.
        if (fragment instanceof DashboardFragment && fragment.isAdded()) {
            ((DashboardFragment) fragment).reloadDashboard();
        }
    }

    public void dismissLoadingDialog() {
        // Looks up a dialog shown under the tag "loading"; dismissing with state loss lets this
        // run even after the activity's state was saved.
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
        // The overlay is hidden before leaving, so it does not cover the hub when the user comes
        // back.
        hideTutorial();
        startActivity(NewGameActivity_.intent(this).get());
    }

    /**
     * A game another player started and the user has to answer opens the accept-game screen over
     * the dashboard; any other game opens on its board.
     */
    @Override
    public void onSelectGame(GameDto game, ChannelLanguagesFollowedDto channelLanguagesFollowedDto) {
        // Example: a pending game where it is the user's turn opens the accept screen, while a
        // pending game waiting on the opponent opens on its board like any other.
        if (game.isPendingApproval() && game.isMyTurn()) {
            // Added under ACCEPT_GAME_TAG, the name onCloseDashboardAcceptGameFragment pops the
            // back stack to.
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
        // The profile view is tracked as reached from the game list before the profile opens.
        trackUserProfileById(user.getId(), UserProfileAttributes.UserReferal.LIST_GAME);
        startActivity(UserProfileActivity.getIntent(this, user));
    }

    @Override
    public void onChallenge() {
        startActivity(ChallengeActivity.getIntent(this));
    }

    /**
     * The tutorial's first step points at the channels tab; while the country is still asked for
     * (the tutorial pending), the games tab stays.
     */
    @Override
    public void onShowTabTutorial() {
        if (tutorialManager.isPendingTutorial()) {
            scrollToTab(DashboardTabsFragment.TAB_DASHBOARD);
            return;
        }
        SlidingTabLayout tabs = findViewById(R.id.sliding_tabs);
        // The channels tab's index picks its view among the tab strip's children; a missing layout
        // or child skips this step.
        View channelsTab = tabs == null ? null : tabs.getTabStrip().getChildAt(DashboardTabsFragment.TAB_CHANNELS);
        if (channelsTab != null) {
            // The same view anchors the text below it and is the only cut-out.
            showTutorial(channelsTab, R.string.tutorial_channels_tab, TutorialHelper.AnchorPosition.BOTTOM, channelsTab);
        }
    }

    @Override
    public void onShowNewGameTutorial(View newGameButtonView) {
        // The text sits above the button, which is the only cut-out.
        showTutorial(newGameButtonView, R.string.tutorial_new_game, TutorialHelper.AnchorPosition.TOP, newGameButtonView);
    }

    /**
     * The overlay over the hub with the anchors cut out (a tap on them goes through) and the text
     * next to the first; its skip button ends the tutorial.
     */
    private void showTutorial(View textAnchor, int text, TutorialHelper.AnchorPosition position, View... holes) {
        // The overlay is created and added over the content once and then reused; later steps only
        // make it visible again and rebuild the text and holes.
        if (tutorialLayout == null) {
            tutorialLayout = new TutorialRelativeLayout(this);
            // The skip is recorded against the dashboard screen after the overlay is hidden.
            tutorialLayout.setTutorialListener(() -> {
                hideTutorial();
                tutorialManager.skippedTutorial(ConversionCloseTutorialAttributes.Screen.DASHBOARD);
            });
            // Added over the whole content, filling the window in both directions.
            addContentView(tutorialLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Made visible again on each step, since hideTutorial only hides it.
        tutorialLayout.setVisibility(View.VISIBLE);
        TutorialHelper.Builder builder = new TutorialHelper.Builder(this).setTutorialLayout(tutorialLayout)
                .addTutorialText(new TutorialText(textAnchor, text, position, 16));
        // Each view given becomes its own hole: the first and last steps pass one view, the follow
        // step passes every card.
        for (View hole : holes) {
            builder.addHoleView(new HoleView(hole, true));
        }
        // A new builder is made for each step, so a step shows only its own text and holes.
        builder.build().runTutorial();
    }

    private void hideTutorial() {
        if (tutorialLayout != null) {
            // Hidden rather than removed, so showTutorial can reuse the same overlay.
            tutorialLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Out of lives, the out-of-lives dialog offers more (LivesChecker).
     */
    @Override
    public void checkLives() {
        // Clears the data source's request to check lives before LivesChecker runs the check.
        gameDataSource.setShouldCheckLives(false);
        livesCheckOut(gameDataSource);
    }

    /**
     * Asks for a rating; accepted, the store opens on the app and the user is not asked again.
     */
    @Override
    public void onShowAppRaterDialog() {
        Bundle extras = new Bundle();
        // The extra tags the dialog, so onAccept, which any accept-cancel dialog here reaches, can
        // tell the rating answer apart.
        extras.putString("dialog", APP_RATER_TAG);
        AcceptCancelDialogFragment.newFragment(getString(R.string.app_rater_title), getString(R.string.app_rater_message),
                getString(R.string.app_rater_accept), getString(R.string.cancel), extras).show(getSupportFragmentManager(), APP_RATER_TAG);
    }

    @Override
    public void onAccept(Bundle extras) {
        if (extras != null && APP_RATER_TAG.equals(extras.getString("dialog"))) {
            // Stored before the store opens, so the answer counts even when no app can open the
            // link.
            DrabenexGamesPreferences_.getInstance_(this).putBoolean(HAS_RATED, true);
            // A device with no activity for the market link throws ActivityNotFoundException; it
            // is caught so accepting does not crash the hub.
            try {
                // The market address comes from the application, which must implement
                // IApplicationMarket for this cast to succeed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((IApplicationMarket) getApplication()).getMarketURL())));
            } catch (ActivityNotFoundException e) {
                // No store on this device.
            }
        }
    }

    @Override
    public void onCancel(Bundle extras) {
    }

    @Override
    public void onShowSetCountry(Nationality defaultNationality) {
        // Skipped while a picker is already added, so repeated calls add only one.
        if (getSupportFragmentManager().findFragmentByTag(SELECT_COUNTRY_TAG) == null) {
            addFragment(DashboardSelectCountryFragment.newFragment(defaultNationality), SELECT_COUNTRY_TAG, true);
        }
    }

    /**
     * The country the server now holds: kept, the picker goes, and the dashboard (with the
     * tutorial that waited for it) loads again.
     */
    @Override
    public void loadedCountry(Nationality country) {
        CredentialsManager_.getInstance_(this).storeNationality(country);
        // Pops the picker together with anything added above it.
        getSupportFragmentManager().popBackStack(SELECT_COUNTRY_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Cleared before the reload, so onShowTabTutorial no longer keeps the user on the games
        // tab.
        tutorialManager.setPendingTutorial(false);
        updateDashboard();
    }

    /**
     * The new achievements are shown one at a time, the first now; the server is told they were
     * seen.
     */
    @Override
    public void onShowAchievements(AchievementListDTO achievements) {
        // A null or empty list is ignored: nothing is shown and onAchievementsShown is not called.
        if (achievements != null && !achievements.isEmpty()) {
            achievementsManager.showNewAchievementView(achievements.get(0));
            gameDataSource.onAchievementsShown();
        }
    }

    @Override
    public void onDeferredDeepLinking() {
        String deepLink = DeepLinkingHelper.getDeferredDeepLink(this);
        // Removed before it is opened, so the deferred link is used once even when no activity
        // handles it.
        DeepLinkingHelper.removeDeferredDeepLink(this);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        // Limited to this app's package, so only its own activities can take the link; when none
        // resolves, nothing starts.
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
        // Closed first, so the hub no longer shows it when the user comes back from the game.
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
        // Pops the accept screen together with anything added above it.
        getSupportFragmentManager().popBackStack(ACCEPT_GAME_TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    // UserProgressFragment.Callbacks

    @Override
    public void closeBookPopup() {
        // Finds the popup shown under the shared tag; nothing found, or something that is not a
        // dialog, is left alone.
        Fragment popup = getSupportFragmentManager().findFragmentByTag(POPUP_TAG);
        if (popup instanceof DialogFragment) {
            ((DialogFragment) popup).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onBookHeaderPressed(ChannelDto channelDto) {
        // Opens the channel profile, passing whether the user owns the channel.
        startActivity(ChannelProfileActivity.getIntent(this, channelDto, channelDto.isOwner()));
    }

    @Override
    public void onBookOpened() {
        updateDashboard();
    }

    @Override
    public void onUserProgressPreTutorialPlayPressed() {
        // The play button shown before the tutorial takes the same path as the new-game button,
        // hiding the overlay first.
        onNewGame();
    }

    @Override
    public void openShop(ShopFragment.ShopNavigation shopNavigation) {
        startActivity(ShopActivity.getIntent(this, shopNavigation));
    }

    @Override
    public void setProgressBadgeValue(int value) {
        // The progress badge count, which onResume sets to 1 or 0 from the pending books.
        badgeManager.setNotifications(DashboardTabsFragment.BADGE_PROGRESS, value);
    }

    @Override
    public void showCompanionPopup(Companion companion, CompanionUnlockedPopupMVP.CompanionUnlockedCallback callback) {
        showPopup(CompanionUnlockedPopupFragment.newInstance(companion, callback));
    }

    @Override
    public void showGiftPopup(CompanionSkinDto companionSkinDto, CompanionSkinGiftPopupMVP.SkinGiftPopupCallback callback) {
        CompanionSkinGiftPopupFragment popup = CompanionSkinGiftPopupFragment.newInstance(companionSkinDto);
        // The callback is set on the popup after it is made, unlike the companion and book-opened
        // popups, which take theirs in newInstance.
        popup.setCallback(callback);
        showPopup(popup);
    }

    @Override
    public void showOpenedBookPopup(ChannelBookDto channelBookDto, BookOpenedPopupFragment.OpenedBookPopupDismissListener dismissListener) {
        showPopup(BookOpenedPopupFragment.newInstance(channelBookDto, dismissListener));
    }

    @Override
    public void showOutOfCoinsPopup(GetMoreCoinsDialog.GetMoreCoinsDialogCallback callback) {
        // The coins dialog comes from ShopDialogFactory rather than a newInstance call, then is
        // shown like the other popups.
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
        // Both unlock popups get a new OutOfCrystalsShopListener built on this hub, plus the
        // caller's force-opening listener.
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

    /**
     * The tutorial's second step: follow three of the first channels.
     */
    @Override
    public void onShowFirstRecommendedTutorial(List<View> cards, CustomFontButton followedChannelsButton) {
        // An empty card list shows no step.
        if (!cards.isEmpty()) {
            // The first card anchors the text and every card is cut out, so any of them can be
            // followed through the overlay.
            showTutorial(cards.get(0), R.string.tutorial_follow_channels, TutorialHelper.AnchorPosition.TOP, cards.toArray(new View[0]));
        }
    }

    /**
     * Three channels followed: the first part is done, and the games tab points at the new-game
     * button.
     */
    @Override
    public void onFinishRecommendedTutorial() {
        hideTutorial();
        // Marks step 2 done; onChannelListSelected marks step 1.
        tutorialManager.firstTutorialCompleted(2);
        scrollToTab(DashboardTabsFragment.TAB_DASHBOARD);
        DashboardTabsFragment tabs = getTabsFragment();
        Fragment games = tabs == null ? null : tabs.getFragmentAtPosition(DashboardTabsFragment.TAB_DASHBOARD);
        // The new-game step is only set when the games tab exists with a view; otherwise it is not
        // launched from here.
        if (games instanceof DashboardFragment && games.getView() != null) {
            ((DashboardFragment) games).setNewGameTutorialLaunch();
        }
    }

    @Override
    public void onGoToSearch() {
        addFragment(ChannelSearchFragment.newFragment(), CHANNEL_SEARCH_TAG, true);
    }

    @Override
    public void onSearchedChannelSelected(ChannelDto channel) {
        onGoToChannelProfile(channel);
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
        // Lists the channels followed by the signed-in user, built from the stored user id.
        startActivity(UserChannelsListActivity.createIntent(this, UserChannelsListFragment.FOLLOWED_CHANNELS,
                new UserDTO(CredentialsManager_.getInstance_(this).getUserId())));
    }

    /**
     * The channels tab reached: the tutorial's first step is done.
     */
    @Override
    public void onChannelListSelected() {
        // Only while the manager still shows step 1 is it marked done and the overlay hidden;
        // otherwise reaching the tab changes nothing.
        if (tutorialManager.shouldShowFirstTutorial(1)) {
            tutorialManager.firstTutorialCompleted(1);
            hideTutorial();
        }
    }

    @Override
    public void showRecommendedTutorialWarning() {
        // A one-button dialog under its own tag, not the popup tag, so closeBookPopup does not
        // dismiss it.
        AcceptDialogFragment.newFragment(getString(R.string.tutorial_follow_warning), getString(R.string.ok))
                .show(getSupportFragmentManager(), TUTORIAL_WARNING_TAG);
    }

    // DashboardMenuFragment.Callbacks

    @Override
    public void onMenuShop() {
        // The menu's shop opens without a navigation target, unlike openShop.
        startActivity(ShopActivity.getIntent(this));
    }

    @Override
    public void onMenuProfile() {
        // Opens the signed-in user's own profile by the stored id.
        startActivity(UserProfileActivity.getIntent(this, CredentialsManager_.getInstance_(this).getUserId()));
    }

    @Override
    public void onMenuSettings() {
        startActivity(SettingsActivity.getIntent(this));
    }

    /**
     * Help is the support mail, as the login offers it.
     */
    @Override
    public void onMenuHelp() {
        // With ACTION_SENDTO and a mailto address only apps that handle mailto links match, and
        // the chooser lets the user pick one, with the app name as subject.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(Intent.createChooser(intent, getString(R.string.support)));
    }
}
