/*
 * Shows the player's dashboard as a RecyclerView list and routes every tap on it to the hosting
 * screen through the Callbacks interface. buildItems rebuilds one shared dashboardItems list in a
 * fixed order: companion item, coins item, new-game button, the type-0 game section, the
 * featured-channels item, then the remaining sections. onResume starts the notification token
 * registration, the ad banner and the dashboard and user loads, and onPause undoes the listener,
 * timer and token work. When a load finishes, handleDashboardLoaded chooses among tutorials, the
 * country prompt, achievements, the rater dialog and the end-of-game rewards. Dialogs report back
 * through onAccept, keyed by the int stored under "dialog".
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appboy.ui.activities.AppboyFeedActivity;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.IBillingListener;
import com.drabenex.gamescommon.apprater.AppRaterManager;
import com.drabenex.gamescommon.dashboard.impl.IDashboardDTO;
import com.drabenex.gamescommon.dashboard.impl.populator.GamePopulator;
import com.drabenex.gamescommon.dashboard.newui.BaseDashboardFragment;
import com.drabenex.gamescommon.dashboard.newui.DashboardItem;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.gdpr.TermsOfUseService;
import com.drabenex.gamescommon.gdpr.TermsOfUseServiceFactory;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.notification.INotificationListener;
import com.drabenex.gamescommon.notification.NotificationFactory;
import com.drabenex.gamescommon.notification.NotificationListenerBinder;
import com.drabenex.gamescommon.notification.core.GenerateNotificationToken;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.text.style.CustomTypefaceSpan;
import com.drabenex.gamescommon.version.VersionManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ads.infrastructure.AdModule;
import com.drabenex.kingdoms.animations.AnimationsLoader;
import com.drabenex.kingdoms.data.source.remote.RequestManager;
import com.drabenex.kingdoms.database.dao.RewardedGameDao;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.QuestionDataSource;
import com.drabenex.kingdoms.domain.dependencyinjection.GetCampaignInteractorFactory;
import com.drabenex.kingdoms.domain.dependencyinjection.GetCampaignInteractorFactory_;
import com.drabenex.kingdoms.domain.dependencyinjection.ProfileBadgeInteractorFactory_;
import com.drabenex.kingdoms.domain.interactors.ProfileBadgeInteractor;
import com.drabenex.kingdoms.domain.model.ProductFactory;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLanguagesFollowedDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.kingdoms.dto.DashboardDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.kingdoms.dto.KingdomsProductDto;
import com.drabenex.kingdoms.dto.LivesDTO;
import com.drabenex.kingdoms.error.ErrorLogger;
import com.drabenex.kingdoms.mvp.featured_channels.FeaturedChannelsContract;
import com.drabenex.kingdoms.mvp.featured_channels.FeaturedChannelsPresenter;
import com.drabenex.kingdoms.notification.ServerNotificationFactory;
import com.drabenex.kingdoms.notification.server.RegisterTokenOnServer;
import com.drabenex.kingdoms.tracking.KingdomsUserAnalytics;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.GamePlayAchievementWonAttributes;
import com.drabenex.kingdoms.tracking.attribute.ShopAttributes;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity;
import com.drabenex.kingdoms.ui.dashboard.items.DashboardFeaturedChannelsItem;
import com.drabenex.kingdoms.ui.dashboard.items.DashboardGameItem;
import com.drabenex.kingdoms.ui.dashboard.items.DashboardNewGameButton;
import com.drabenex.kingdoms.ui.dashboard.items.DashboardSectionItem;
import com.drabenex.kingdoms.ui.dialog.CollectRewardDialog;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity;
import com.drabenex.kingdoms.ui.powerupinventory.ShopDisplayer;
import com.drabenex.kingdoms.ui.powerupinventory.UpdatableCoinsView;
import com.drabenex.kingdoms.ui.search.CanalesRecentlySearchedChannelsManager;
import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager;
import com.drabenex.kingdoms.utils.DeepLinkingHelper;
import com.drabenex.kingdoms.utils.KingdomsShopManager;
import com.drabenex.kingdoms.utils.KingdomsShopManager_;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.utils.MatchRewardManager;
import com.drabenex.kingdoms.views.secondaryNavigationBar.SecondaryNavBarDashboardListener;
import com.drabenex.kingdoms.views.secondaryNavigationBar.SecondaryNavBar;
import com.drabenex.quickreturn.listeners.QuickReturnRecyclerViewOnScrollListener;
import com.drabenex.tools.Typefaces;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.adapter.IListSectionConverter;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.utils.Utils;

import com.annimon.stream.Stream;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Most public methods here are callbacks invoked by collaborators rather than entry points: list
 * items, dialogs, the tab host, the notification binder, the secondary nav bar, the billing
 * manager and the featured channels presenter.
 */
public class DashboardFragment extends BaseDashboardFragment<DashboardFragment.Callbacks, GameDto>
        implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, GamePopulator.IPopulatorImageClickListener,
        DashboardNewGameButton.ClickListener, DashboardGameItem.ClickListener, DashboardSectionItem.ClickListener,
        OnTabChangedListener, INotificationListener, SecondaryNavBarDashboardListener, OnTabStoppedMovingListener,
        IBillingListener, FeaturedChannelsContract.IFeaturedChannelsView {

    /**
     * Created in initViews, so initViews must run before buildItems, because addGameSections asks
     * this presenter to insert the featured item.
     */
    private FeaturedChannelsContract.IFeaturedChannelsPresenter featuredChannelsPresenter;
    private QuickReturnRecyclerViewOnScrollListener quickReturnScrollListener;
    private GetCampaignInteractorFactory campaignInteractorFactory;

    /**
     * Implemented by the host; each navigation or popup this fragment triggers goes through one of
     * these methods rather than being started here.
     */
    public interface Callbacks {
        void onNewGame();
        void onSelectGame(GameDto game, ChannelLanguagesFollowedDto channelLanguagesFollowedDto);
        void onShop(ShopFragment.ShopNavigation what);
        void onProfile(UserDTO user);
        void onChallenge();
        void onShowTabTutorial();
        void onShowNewGameTutorial(View newGameButtonView);

        void checkLives();
        void onShowAppRaterDialog();
        void onShowSetCountry(Nationality defaultNationality);
        void onShowAchievements(AchievementListDTO achievements);
        void onDeferredDeepLinking();

        void onGoToSearchResults(String searchTerm);
        void onChannelProfile(long id, View channelImageView, ImageDto imageDto);
        void onGoToCompanionClicked();
    }

    ViewGroup adContainer;

    /**
     * The banner of the ad container, made on the first resume that shows ads.
     */
    private AdSpace banner;

    /**
     * Assigned only in handleDashboardLoaded, so it is null until the first load finishes;
     * onGameItemClicked reads it.
     */
    private DashboardDto dashboard;

    protected SoundManager soundManager;
    protected CanalesDataSource canalesDataSource;
    protected GameDataSource gameDataSource;
    protected QuestionDataSource questionDataSource;
    protected CredentialsManager credentialsManager;
    protected CanalesRecentlySearchedChannelsManager recentlySearchedManager;
    protected NotificationListenerBinder notificationBinder;

    VersionManager versionManager;
    protected TutorialManager tutorialManager;
    protected DrabenexGamesPreferences gamesPreferences;
    protected AppRaterManager appRaterManager;
    protected AnimationsLoader animationsLoader;
    protected AnalyticsLogger analyticsLogger;

    NotificationBadgeManager badgeManager;
    LoginDataSource loginDataSource;

    private TermsOfUseService termsOfUseService;

    protected KingdomsUserAnalytics kingdomsUserAnalytics;

    /**
     * Created lazily in rewardEndedGames on the first reward check; it records which ended games
     * were already counted so they are not rewarded twice.
     */
    private RewardedGameDao rewardedGameDao;
    // The ended games the reward dialog counted, collected when the user taps its Collect.
    private final List<GameDto> gamesToCollect = new ArrayList<>();

    protected KingdomsShopManager shopManager;
    protected MatchRewardManager matchRewardManager;

    /**
     * Holds the most recently started reward collection task so onDestroy can cancel it.
     */
    private AuthDialogErrorManagedAsyncTask task;

    private SecondaryNavBar secondaryNavBar;

    private ProductFactory productFactory;
    /**
     * Also set to true in initViews, inside the posted runnable that starts the spinner when the
     * data source reports a pending dashboard update.
     */
    boolean refreshRequested = true;


    // region tabChange

    private boolean selected = true;

    // endregion

    @Override
    protected List<DashboardItem<?>> buildItems(IDashboardDTO<GameDto> items) {
        // The list is reused, so it is cleared first; the add order fixes the on-screen order, and
        // updateNoGamesAnimation must run last because it checks the final list size.
        dashboardItems.clear();
        addCompanionItem();
        addCoinsItem();
        addNewGameButton();
        addGameSections(items);
        updateNoGamesAnimation();
        return dashboardItems;
    }

    private void addCompanionItem() {
        // The lambda defers to callbacks when tapped, so the host that is current at tap time
        // receives the navigation; campaignInteractorFactory must already be set by initServices.
        companionController.addItem(dashboardItems, campaignInteractorFactory,
                () -> callbacks.onGoToCompanionClicked());
    }

    /**
     * Both controllers add their items during each rebuild and are refreshed on resume;
     * companionController is also refreshed when the tab is selected.
     */
    private CompanionItemController companionController = new CompanionItemController();
    private CoinsItemController coinsController = new CoinsItemController();

    // region Dashboard items

    private GenerateNotificationToken generateNotificationToken;
    private RegisterTokenOnServer registerTokenOnServer;
    private ErrorLogger errorLogger = new ErrorLogger();

    /**
     * Holds the notification token subscription; onPause clears it, so each resume starts a fresh
     * registration.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Owned by this fragment and returned to the base class from buildItems;
     * getFeaturedChannelsItem indexes into it with a position supplied by the presenter.
     */
    private final List<DashboardItem<?>> dashboardItems = new ArrayList<>();
    private DashboardNewGameButton newGameButton;

    private void addGameSections(IDashboardDTO<GameDto> items) {
        // With null items only the fixed items are built, so no sections and no featured item are
        // added.
        if (items != null) {

            List<ListSection<GameDto>> sections = getSectionConverter().convertSections(items.getGames());

            addFirstSection(sections);
            // Placed between the first section and the rest. For sections with types [1, 0, 2],
            // the order is the type-0 header and games, then the featured item, then sections 1
            // and 2.
            featuredChannelsPresenter.addFeaturedItem(dashboardItems);
            addSectionItems(sections);
        }
    }

    private void addFirstSection(List<ListSection<GameDto>> sections) {
        for (int i = 0; i < sections.size(); i++) {
            ListSection<GameDto> section = sections.get(i);
            int type = section.getSectionType();
            // Only the first section of type 0 is handled. It always gets a header, whatever its
            // isShowSectionView flag says. It is removed from the list so addSectionItems skips
            // it, and the immediate return keeps the index shift from mattering.
            if (type == 0) {
                sections.remove(i);
                dashboardItems.add(new DashboardSectionItem(type, this));

                addSectionGames(section);
                return;
            }
        }
    }

    private void addSectionItems(List<ListSection<GameDto>> sections) {
        for (ListSection<GameDto> section : sections) {
            // Later sections get a header only when they ask for one, but their games are added
            // either way.
            if (section.isShowSectionView()) {
                dashboardItems.add(new DashboardSectionItem(section.getSectionType(), this));
            }

            addSectionGames(section);
        }
    }

    private void addSectionGames(ListSection<GameDto> section) {
        Stream.of(section.getSectionItems())
                .forEach(   item -> dashboardItems.add(createGameItem(item, section))   );
    }

    private DashboardGameItem createGameItem(ListItem<GameDto> item, ListSection<GameDto> section) {
        // The first-in-section flag goes by list equality through indexOf, so the first matching
        // entry counts as first.
        DashboardGameItem dashboardGameItem = new DashboardGameItem(item.getItem(), this, isFirstItemInSection(item, section));

        // The app config is queried once per game item; when the AB014-COMPANION test is active,
        // every game row shows companions.
        if(gameDataSource.getAppConfig().isABTesting("AB014-COMPANION")) {
            dashboardGameItem.enableCompanions();
        }

        return dashboardGameItem;
    }

    public DashboardFeaturedChannelsItem getFeaturedChannelsItem() {
        // The cast assumes the presenter's position points at the featured item it inserted in
        // addGameSections; any other item there throws ClassCastException.
        return (DashboardFeaturedChannelsItem) dashboardItems.get(getFeaturedChannelPosition());
    }


    private void addNewGameButton() {
        newGameButton = new DashboardNewGameButton(animationsLoader, this);
        dashboardItems.add(newGameButton);
    }

    private void addCoinsItem() {
        if(getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Coin changes from the coins item are pushed to the nav bar. Buying more opens the
            // shop on the crystals page, and the whole item is skipped while the fragment has no
            // activity.
            UpdatableCoinsView secondaryNavBarView = coins -> secondaryNavBar.setCoins(coins);
            ShopDisplayer shopDisplayer = () -> callbacks.onShop(ShopFragment.ShopNavigation.CRYSTALS);

            coinsController.addItem(dashboardItems, secondaryNavBarView, shopDisplayer, fragmentManager);
        }
    }

    private void updateNoGamesAnimation() {
        // The new-game button is added unconditionally, so a size of 1 means it is the only item.
        // The animation plays only then, and only when neither the general tutorial nor first
        // tutorial 1 is due.
        newGameButton.setDisplayNoGamesAnimation(!tutorialManager.shouldShowTutorial()
                && !tutorialManager.shouldShowFirstTutorial(1) && dashboardItems.size() == 1);
    }

    // endregion


    public static DashboardFragment getNewFragment() {
        // Hands back a DashboardFragment_ instance rather than a plain DashboardFragment.
        DashboardFragment dashboardFragment = new DashboardFragment_();

        return dashboardFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both token helpers are built here and used by registerNotificationToken on every resume;
        // loginDataSource must already be assigned when onCreate runs.
        generateNotificationToken = NotificationFactory.createGenerateNotificationToken(getActivity());
        registerTokenOnServer = ServerNotificationFactory.createRegisterTokenOnServer(getActivity(), loginDataSource);

    }

    private boolean hasRatedApp() {
        // Reads false when the key was never stored, so the rater dialog stays possible until the
        // flag is written.
        return gamesPreferences.getBoolean("has_rated_kingdoms", false);
    }

    @Override
    protected void initViews(View parentView) {
        super.initViews(parentView);

        // The presenter gets this fragment as its view, so its results come back through
        // setFeaturedChannels and the other view methods below.
        featuredChannelsPresenter = new FeaturedChannelsPresenter(this, getActivity(), new RequestManager(getActivity()));

        if (gameDataSource.shouldUpdateDashboard()) {
            // Posted so the spinner is turned on after the layout is ready; the refresh itself is
            // then handled by the base class's refresh listener.
            swipeRefreshLayout.post(() -> {
                refreshRequested = true;
                swipeRefreshLayout.setRefreshing(true);
            });
        }

        secondaryNavBar = parentView.findViewById(R.id.secondary_nav_bar);
        secondaryNavBar.setOnOptionSelected(this);

        // The scroll listener gets the nav bar so scrolling can drive it.
        quickReturnScrollListener = new DashboardScrollListener(this, secondaryNavBar);
        recyclerView.addOnScrollListener(quickReturnScrollListener);

        attachSwipeToDelete();
    }

    private void attachSwipeToDelete() {
        // No drag directions and only a rightward swipe are enabled on the list rows.
        SwipeToDeleteCallback swipeToDeleteCallback =
                new SwipeToDeleteCallback(this, 0, ItemTouchHelper.RIGHT);

        new ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(recyclerView);
    }

    private boolean isFirstItemInSection(ListItem<GameDto> gameItem, ListSection<GameDto> section) {
        // Returns true only for index 0; an item not in the section yields -1 and counts as not
        // first.
        return section.getSectionItems().indexOf(gameItem) == 0;
    }


    @Override
    protected void setRefreshListener(SwipeRefreshLayout swipeRefreshLayout) {
        super.setRefreshListener(swipeRefreshLayout);
        // The spinner ends 1.3 times the size_100dp dimension below the top; if that dimension is
        // 300 px, the end offset is 390 px, with fractions truncated by the int cast.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int)(getResources().getDimensionPixelSize (R.dimen.size_100dp) * 1.3));
        swipeRefreshLayout.setColorSchemeResources(R.color.primaryDark, R.color.primary);
    }

    /**
     * Undoes the listener, timer and token registration set up in onResume, so notifications are
     * not handled while paused.
     */
    public void onPause() {
        super.onPause();

        notificationBinder.removeListener(this);
        secondaryNavBar.stopLivesCountDownTimer();
        subscriptions.clear();
    }

    public void onResume() {
        super.onResume();


        // Runs on every resume; onPause clears the subscription it adds.
        registerNotificationToken();

        // Screen analytics and the lives check run only while the dashboard tab is selected, as
        // tracked by onSelected and onDeselected.
        if (selected) {

            UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_DASHBOARD);

            checkLivesIfNeeded();
        }
        notificationBinder.addListener(this);

        // Dashboard and user loads need a signed-in user; without one the list stays as built
        // before.
        if (credentialsManager.isUserSignedIn()) {
            loadDashboardAsync();
            loadUserInfo();
        }
        if (canalesDataSource.getAppConfig() != null && canalesDataSource.getAppConfig().shouldShowAds()) {
            adContainer.setVisibility(View.VISIBLE);
            // The banner is built once, on the first resume that shows ads, and later resumes only
            // show it again; with a missing config or ads turned off, the container is hidden.
            if (banner == null) {
                banner = AdModule.getAdProvider().createEmbeddedAdSpace("dashboard-banner", new EmbeddedAdTargetConfig(getActivity(), adContainer));
            }
            banner.show();
        } else {
            adContainer.setVisibility(View.GONE);
        }
        updateCoins();
        updateCrystals();
        secondaryNavBar.startLivesCounter();

        // The controllers refresh after the nav bar counters so their items update on each resume
        // even when no reload happens.
        companionController.refresh();
        coinsController.refresh();
    }


    private void registerNotificationToken() {
        // Generates a token with the activity, then chains the server registration as a
        // Completable on the io scheduler. Success is ignored and any error in either step goes to
        // errorLogger.
        subscriptions.add(generateNotificationToken.execute(getActivity())
                .flatMapCompletable((Function<String, Completable>) this::registerToken)
                .subscribeOn(Schedulers.io())
                .subscribe(  () ->{}, errorLogger::logError   ));
    }

    private Completable registerToken(String notificationToken) {
        return registerTokenOnServer.execute(notificationToken);
    }

    protected void updateCoins() {
        secondaryNavBar.setCoins(gameDataSource.getCoins());
    }

    private void updateCrystals() {
        secondaryNavBar.setCrystals(gameDataSource.getCrystals());
    }

    private void checkLivesIfNeeded() {
        // The host is asked to check lives only when the data source says a check is due.
        if (gameDataSource.shouldCheckLives()) {
            callbacks.checkLives();
        }
    }

    private void loadUserInfo() {
        new LoadUserDataTask(this).execute(getActivity());
    }


    @Override
    public Callbacks getDummyCallbacks() {
        // Each call returns a new DummyCallbacks bound to this fragment.
        return new DummyCallbacks(this);
    }

    @Override
    public void onDeselected() {
        // Only the flag changes; onResume reads it to skip screen tracking and the lives check
        // while another tab is shown.
        selected = false;
    }

    @Override
    public void onSelected() {
        selected = true;

        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_DASHBOARD);

        companionController.refresh();
    }

    @Override
    public void onAvatarClicked(UserDTO user) {
        callbacks.onProfile(user);
    }

    @Override
    public void onGameItemClicked(GameDto game) {
        // Uses the followed channel languages from the last loaded dashboard.
        callbacks.onSelectGame(game, dashboard.getChannelLanguagesFollowed());
    }

    @Override
    public void onListItemImageClicked(UserDTO user) {
        // Users with a null id or id 0 do not open a profile.
        if (user.getId() != null && !user.getId().equals(0L)) {
            callbacks.onProfile(user);
        }
    }

    @Override
    public void onChannelImageClick(ChannelDto channelDto, View channelImageView, ImageDto imageDto) {
        callbacks.onChannelProfile(channelDto.getId(), channelImageView, imageDto);
    }

    @Override
    public void onNewGameButtonClicked() {
        callbacks.onNewGame();
    }

    @Override
    public void onCoinsSelected() {
        // The shop event records the coins screen and the current coin count before navigating.
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_SHOP, new ShopAttributes(ShopAttributes.FromScreen.COINS, gameDataSource.getCoins()).getAttributes());

        callbacks.onShop(ShopFragment.ShopNavigation.COINS);
    }

    @Override
    public void onInboxClicked() {
        startActivity(new Intent(getActivity(), AppboyFeedActivity.class));
    }

    @Override
    public void onCrystalsSelected() {
        callbacks.onShop(ShopFragment.ShopNavigation.CRYSTALS);
    }

    @Override
    public void onLivesSelected() {
        LivesDTO livesItem = gameDataSource.getLivesWithUpdatedRemaining();
        // The event is tracked only when the player has lives left or unlimited lives, but the
        // shop opens in every case.
        if (livesItem != null && (livesItem.getQuantity() > 0 || livesItem.isUnlimited())) {
            UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_SHOP, new ShopAttributes(ShopAttributes.FromScreen.HEART, gameDataSource.getCoins()).getAttributes());
        }
        callbacks.onShop(ShopFragment.ShopNavigation.TEMPORARY_UNLIMITED_LIVES);
    }

    @Override
    public boolean onNewNotification(Bundle extras) {
        // A missing type string counts as empty, so such notifications trigger a reload.
        String type = extras.getString("data.TYPE");

        // NEW_MESSAGE and FULL_LIVES notifications return false without reloading; every other
        // type marks the dashboard for update and reloads it, then returns true.
        if (!TextUtils.isEmpty(type) && (type.equals("NEW_MESSAGE") || type.equals("FULL_LIVES"))) {
            return false;
        }

        gameDataSource.setUpdateDashboard();

        loadData();
        return true;
    }

    @Override
    protected void loadData() {
        gameDataSource.setUpdateDashboard();
        loadDashboardAsync();
    }

    private boolean loadDashboardAsync() {
        // The task reports whether it started; if it did not, the spinner is stopped at once.
        boolean started = new LoadDashboardTask(this).execute(getActivity());
        if (!started) {
            stopRefreshing();
        }
        return started;
    }

    @Override
    public void onTrashButtonClicked() {
        Bundle extras = new Bundle();
        extras.putInt("dialog", 0);

        // The "dialog" value 0 in the extras makes the dialog's accept reach removeGames through
        // onAccept.
        AcceptCancelDialogFragment dialog =
                AcceptCancelDialogFragment.newFragment(getString(R.string.delete_), getString(R.string.dialog_remove_games),
                        getString(R.string.ok), getString(R.string.cancel), extras);

        // Setting this fragment as target lets the dialog report to onAccept and onCancel here.
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "delete_games_confirmation");

        soundManager.play(R.raw.sfx_popup);
    }

    @Override
    public void onAccept(Bundle extras) {
        // Bundles without the "dialog" key are ignored, as are codes other than 0, 13 and 14 (the
        // reward dialog's Collect).
        if (extras != null && extras.containsKey("dialog")) {
            final int requestCode = extras.getInt("dialog");
            // Code 0 comes from the trash confirmation in onTrashButtonClicked.
            if (requestCode == 0) {
                removeGames();
            } else if (requestCode == 13) {
                // Code 13 acts only when "dialog_from" is 1, which passes the action to the
                // presenter's featured working channel; a missing key reads as 0 and does nothing.
                int fromDialog = extras.getInt("dialog_from", 0);
                if(fromDialog == 1) {
                    featuredChannelsPresenter.changeFavoriteStatusToFeaturedWorkingChannel();
                }
            } else if (requestCode == 14) {
                // Starts one collection task for each game gathered by rewardEndedGames, then
                // empties the list so a later accept cannot collect them again.
                for (GameDto game : gamesToCollect) {
                    collectGameReward(game);
                }
                gamesToCollect.clear();
            }
        }
    }

    @Override
    public void onCancel(Bundle bundle) {
        // Do nothing
    }

    private void removeGames() {
        new DeleteGamesTask(this).execute(getActivity());
    }

    @Override
    public void onChallengeButtonClicked() {
        callbacks.onChallenge();
    }

    @Override
    public void onTabStoppedMoving() {
        updateCoins();
        updateCrystals();
        onRefreshRequested();
    }

    @Override
    public void onApiVerificationException(Exception e) {
        // Do nothing
    }

    /**
     * Runs when the tab stops moving. It does nothing unless tutorials are due; the second
     * tutorial has priority over the first, and both need a pending tutorial.
     */
    protected void onRefreshRequested() {
        if (!tutorialManager.shouldShowTutorial()) {
            return;
        }
        if (tutorialManager.isPendingTutorial() &&
          tutorialManager.shouldShowSecondTutorial(1)) {

            showNewGameTutorial();
        } else if (tutorialManager.isPendingTutorial() &&
          tutorialManager.shouldShowFirstTutorial(1)) {

            // The no-games animation is turned off so it does not run alongside the tab tutorial.
            callbacks.onShowTabTutorial();
            if (newGameButton != null) {
                newGameButton.setDisplayNoGamesAnimation(false);
            }
        }
    }

    protected IListSectionConverter<List<GameDto>, GameDto> getSectionConverter() {
        // The converter field is created on first use and reused for every later rebuild.
        if (converter == null) {
            converter = new CanalesGameSectionConverter();
        }
        return converter;
    }

    // region Dashboard items handling

    private int getFeaturedChannelPosition() {
        // Both the cast in getFeaturedChannelsItem and the adapter update in
        // notifyChangesToFeaturedChannelsView rely on this position.
        return featuredChannelsPresenter.getFeatureChannelPosition();
    }

    // endregion

    void initServices() {
        // Sets the three services read by addCompanionItem, onPurchaseSucceded and
        // handleDashboardLoaded, so it must run before any of them.
        campaignInteractorFactory = GetCampaignInteractorFactory_.getInstance_(getContext());
        productFactory = new ProductFactory(shopManager);
        termsOfUseService = TermsOfUseServiceFactory.instance(getActivity());
    }

    void updateProfileBadge(FragmentActivity activity) {

        ProfileBadgeInteractorFactory_ profileBadgeInteractorFactory =
                ProfileBadgeInteractorFactory_.getInstance_(activity);
        ProfileBadgeInteractor profileBadgeInteractor = profileBadgeInteractorFactory.getProfileBadgeInteractor();

        // The interactor's count is written to the PROFILE badge as is, so a count of 0 is stored
        // too.
        int newNotifications = profileBadgeInteractor.getNotificationsCount();

        badgeManager.setNotifications("PROFILE", newNotifications);
    }

    private void loadGameDetails(GameDto gameDto) {
        // A null game is ignored; otherwise a task loads its details with the current activity.
        if (gameDto != null) {
            new LoadGameDetailsTask(DashboardFragment.this, gameDto).execute(getActivity());
        }
    }

    protected boolean isVersionUpdateRequired(DashboardDto dashboardDto) {
        // Passes the server's version status and the activity to the version manager and returns
        // its decision.
        return versionManager.checkVersionUpdate(dashboardDto.getVersionStatus(), getActivity());
    }

    protected void reloadDashboard() {
        loadDashboardAsync();
    }

    void handleDashboardLoaded(FragmentActivity activity, DashboardDto dashboardDto) {
        // Stores the dashboard and refreshes the nav bar before rebuilding the list, so item
        // clicks after this see the new data.
        dashboard = dashboardDto;
        updateCoins();
        updateCrystals();
        secondaryNavBar.startLivesCounter();
        setDashboardItems(dashboardDto);

        // reset the global block of tutorials
        tutorialManager.setIsBlockedTutorial(false);
        // Read after the block flag is reset and before any branch, so every branch uses the same
        // value.
        boolean shouldShowTutorial = tutorialManager.shouldShowTutorial();

        // The order of checks sets priority. A deferred deep link wins, then the tutorials, then
        // new achievements, and the rater dialog comes last; only one of them runs.
        if (!dashboardDto.needCountryConfirmation() && credentialsManager.getNationality() != null) {

            if (DeepLinkingHelper.hasDeferredDeepLink(activity)) {
                callbacks.onDeferredDeepLinking();
            } else if (shouldShowTutorial) {
                if (tutorialManager.shouldShowFirstTutorial(1)) {
                    callbacks.onShowTabTutorial();
                } else {
                    setNewGameTutorialLaunch();
                }
            } else if (dashboardDto.hasNewAchievements()) {
                // Each new achievement is tracked with the dashboard's coin count before the host
                // shows the whole list.
                for (AchievementDTO achievementDTO : dashboardDto.getNewAchievements()) {
                    UserInfoAnalytics.trackCustomEvent(activity, KingdomsUserInfoKeys.GAMEPLAY_ACHIEVEMENT,
                      new GamePlayAchievementWonAttributes(achievementDTO.getId(),
                        dashboardDto.getCoins()).getAttributes());
                }
                callbacks.onShowAchievements(dashboardDto.getNewAchievements());
            } else {
                // The rater dialog needs an activity, the manager's approval and no stored rating.
                if (activity != null && appRaterManager.showRateDialog(activity) && !hasRatedApp()) {
                    callbacks.onShowAppRaterDialog();
                }
            }
        } else {
            // Without a confirmed country or nationality, a due tutorial is marked pending and
            // tutorials are blocked before the country prompt opens. It starts from the
            // dashboard's country.
            if (shouldShowTutorial) {
                tutorialManager.setPendingTutorial(true);
                callbacks.onShowTabTutorial();
            }
            tutorialManager.setIsBlockedTutorial(true);
            callbacks.onShowSetCountry(dashboard.getCountry());
        }
        kingdomsUserAnalytics.logDashboardAttributes(activity, dashboardDto);

        // Under the AB011-PICKREWARD test the plus-one-life event is shown inside the reward
        // dialog; otherwise it appears as a long toast.
        if(canalesDataSource.getAppConfig().isABTesting("AB011-PICKREWARD")){
            rewardEndedGames(activity, dashboardDto);
        } else {
            if (matchRewardManager.shouldShowPlusOneLifeEvent()) {
                Utils.showLongToast(getContext(),
                        getString(R.string.LIVES_FILL_) + " " +
                                getString(R.string.mailing_you_win));
            }
        }
        // Cleared after either branch, so the plus-one-life event appears on one load only.
        matchRewardManager.setShowPlusOneLifeEvent(false);
        termsOfUseService.showPopup();

    }

    private void rewardEndedGames(FragmentActivity activity, DashboardDto dashboardDto) {
        // Games are marked in the store as they are counted, so a later load does not count them
        // again.
        if (null == rewardedGameDao) {
            rewardedGameDao = new RewardedGameDao(activity);
        }

        int gamesWon = 0;
        int endedGames = 0;

        for (GameDto gameDto : dashboardDto.getGames()) {
            // Despite its name, endedGames adds up coin rewards. Two new ended games rewarding 10
            // and 0 coins, with one of them won and rewardable, give endedGames 10 and gamesWon 1.
            if (gameDto.isEnded() && !rewardedGameDao.containsGame(gameDto)) {
                endedGames += gameDto.getInformationForPlayerDto().getCoins_reward();
                gamesWon += isGameRewardable(gameDto) ? 1 : 0;
                rewardedGameDao.addGame(gameDto);
                gamesToCollect.add(gameDto);
            }
        }

        // No dialog opens when nothing new ended with coins and no game counts as won.
        if (endedGames > 0 || gamesWon > 0) {
            showRewardDialog(gamesWon, endedGames);
        }
    }

    private void showRewardDialog(int gamesWon, int endedGames) {
        AcceptDialogFragment dialog = CollectRewardDialog.newFragment(getContext(), gamesWon, endedGames,
                matchRewardManager.shouldShowPlusOneLifeEvent());
        dialog.setCancelable(true);
        // Code 14 is placed in the dialog's arguments so its accept goes to the collection branch
        // of onAccept.
        dialog.getArguments().putInt("dialog", 14);
        dialog.setTargetFragment(DashboardFragment.this, 0);
        dialog.show(getFragmentManager(), "collect_reward_dialog");
    }


    /**
     * Collects the user's reward from a game.
     *
     * @param gameDto The game to collect the reward from.
     */
    private void collectGameReward(GameDto gameDto) {
        if (gameDto != null && getActivity() != null) {
            // Each call replaces the stored task, and nothing runs while the game is null or the
            // fragment has no activity.
            task = new CollectGameRewardTask(this, gameDto);
            task.execute(getActivity());
        }
    }

    public void setNewGameTutorialLaunch() {
        // Posted so the tutorial runs after the list's pending layout, when the new-game button
        // view can be found.
        recyclerView.post(new NewGameTutorialRunnable(this));
    }

    final void showNewGameTutorial() {
        // The second tutorial is marked done before the search, so it counts as done even if the
        // button view is not found.
        tutorialManager.secondTutorialCompleted(1);
        View newGameView = null;
        // Scans by view type, and the last bound holder of the new-game button wins; unbound
        // positions give null holders and are skipped.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == R.id.dashboard_new_game_button) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    newGameView = holder.itemView;
                }
            }
        }
        if (newGameView != null) {
            callbacks.onShowNewGameTutorial(newGameView);
        }
    }

    @Override
    public void showPlayChannelFeatured(@NonNull ChannelDto channelDto) {
        // The Crashlytics "activity" key is set to this class and action before the activity
        // starts.
        com.crashlytics.android.Crashlytics.setString("activity", getClass().getName() + " showPlayChannelFeatured");
        startActivity(NewGameActivity.getIntentToChannel(getApplicationContext(), channelDto));
    }

    @Override
    public void showChannelProfileFromFeatured(@NonNull ChannelDto channelDto, ImageView imageView) {
        com.crashlytics.android.Crashlytics.setString("activity", getClass().getName() + " showChannelProfileFromFeatured");
        Intent channelProfileIntent = ChannelProfileActivity.getIntent(getApplicationContext(), channelDto, channelDto.isOwner());
        // The tapped image is shared under the transition name "channel_image" with the profile
        // screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.
          makeSceneTransitionAnimation(getActivity(), imageView, "channel_image");
        ContextCompat.startActivity(getActivity(), channelProfileIntent, options.toBundle());
    }

    @Override
    public void setFeaturedChannels(ChannelsListDto channelList) {
        // This and the next three methods forward to the featured item, so they need a built list
        // that contains it.
        getFeaturedChannelsItem().setChannels(channelList);
    }

    @Override
    public boolean hasFeaturedChannels() {
        return getFeaturedChannelsItem().hasChannels();
    }

    @Override
    public void setFeaturedErrorIndicator(boolean show) {
        getFeaturedChannelsItem().showError(show);
    }

    @Override
    public void setFeaturedProgressIndicator(boolean show) {
        getFeaturedChannelsItem().setLoadingIndicator(show);
    }

    @Override
    public void showFeaturedUnfollowWarning() {
        AcceptCancelDialogFragment dialog;
        dialog = KingdomsUtils.getUnfollowDialog(getApplicationContext(), 1, 0);
        // The dialog targets this fragment, so its accept is handled by onAccept.
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "select_action_availability");

        soundManager.play(R.raw.sfx_popup);
    }

    @Override
    public void notifyChangesToFeaturedChannelsView() {
        // Only the featured row is rebound, not the whole list.
        adapter.notifyItemChanged(getFeaturedChannelPosition());
    }

    @Override
    public void onBillingUnsupported() {
        //There is nothing to do.
    }

    @Override
    public void onPurchaseError(ProductBillingResult result) {
        //There is nothing to do.
    }

    @Override
    public void onPurchaseSucceded(String sku) {
        KingdomsProductDto product = shopManager.getProduct(sku);
        // SKUs the shop manager does not know are ignored.
        if(product == null)
            return;

        // Only starter packs update local state here, refreshing the lives and coins shown in the
        // nav bar.
        if (productFactory.createProduct(product).isStarterPack()) {
            gameDataSource.starterPackPurchased();
            secondaryNavBar.setLives(gameDataSource.getLivesWithUpdatedRemaining());
            updateCoins();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart and removal in onStop limit purchase callbacks to the time the
        // fragment is started.
        shopManager.registerListener(this);
    }

    @Override
    public void onStop() {
        shopManager.unRegisterListener(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pending featured requests and the stored reward task are cancelled before the base class
        // tears down.
        featuredChannelsPresenter.onCancelRequest();
        if (task != null) {
            task.cancel();
        }
        super.onDestroy();
    }

    private boolean isGameRewardable(GameDto game) {
        // A game counts only if the user won, answered at least one question, a dashboard is
        // cached and its lives are not unlimited.
        return game.userWon()
          && game.getInformationForPlayerDto().getQuestionsAnswered() > 0
          && gameDataSource.getDashboard() != null
          && !gameDataSource.getDashboard().getLives().isUnlimited();
    }

    /**
     * Wraps the text in a span drawn with the MikadoMedium typeface.
     */
    private CharSequence applyMediumTypeface(CharSequence text) {
        Typeface typeface = Typefaces.get(getActivity(), "MikadoMedium.otf");
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", typeface);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The span covers the whole text, from 0 to its length.
        builder.setSpan(typefaceSpan, 0, text.length(), 34);
        return builder;
    }
}
