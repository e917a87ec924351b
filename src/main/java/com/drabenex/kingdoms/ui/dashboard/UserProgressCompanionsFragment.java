/*
 * Shows the user's progress screen with a companions widget, coin and crystal counters and a
 * two-step companion tutorial, and acts as the widget's callback target. After the views are
 * built, it reads any pending screen navigation from the repository after a delay and dispatches
 * it through a map of handlers keyed by identifier. When a book is opened it reloads progress and
 * compares the new level with the old one, so it can show a companion unlock popup and track it.
 * Experience gains either update the stored points in place or trigger a full refresh when the
 * next level's threshold would be passed.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.BookActionDto;
import com.drabenex.kingdoms.dto.CompanionDto;
import com.drabenex.kingdoms.dto.UserLevelDto;
import com.drabenex.kingdoms.dto.UserProgressDto;
import com.drabenex.kingdoms.infrastructure.repositories.UserProgressScreenNavigationRepository;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.CompanionAttributes;
import com.drabenex.kingdoms.ui.dashboard.UserProgressCompanionScreenNavigation.UserProgressCompanionScreenNavigationIdentifier;
import com.drabenex.kingdoms.ui.dialog.GetMoreCoinsDialog;
import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.kingdoms.ui.usercompanions.CompanionsMVP;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionFactory;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionIdToCompanionMapping;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin.CompanionPurchaseSkinPopupMVP;
import com.drabenex.kingdoms.ui.usercompanions.popups.skingift.CompanionSkinGiftPopupMVP;
import com.drabenex.kingdoms.ui.usercompanions.popups.unlocked.CompanionUnlockedPopupMVP;
import com.drabenex.kingdoms.ui.userlevel.UserLevelPresenter;
import com.drabenex.kingdoms.ui.userlevel.UserLevelView;
import com.drabenex.kingdoms.utils.BooleanClosure;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.utils.ViewUtils;
import com.drabenex.kingdoms.views.TutorialImage;
import com.drabenex.kingdoms.views.TutorialRelativeLayout;
import com.drabenex.kingdoms.views.TutorialText;
import com.drabenex.kingdoms.views.hole.Impl.HoleView;
import com.drabenex.useranalytics.UserInfoAnalytics;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProgressCompanionsFragment extends UserProgressFragment
    implements CompanionsMVP.CompanionWidgetCallback, GetMoreCoinsDialog.GetMoreCoinsDialogCallback {

    /**
     * One handler per navigation identifier. The constructor fills it, so it is complete before
     * any navigation is dispatched.
     */
    private Map<UserProgressCompanionScreenNavigationIdentifier, NavigationHandler>
        navigationHandlers = new HashMap<>();
    protected TutorialRelativeLayout firstStepTutorialLayout;
    protected TutorialRelativeLayout secondStepTutorialLayout;
    private TextView coinsTextView;
    private TextView crystalsTextView;
    private CompanionFactory companionFactory;
    private UserProgressCompanionScreenNavigation screenNavigation;
    protected UserProgressScreenNavigationRepository navigationRepository;
    protected CompanionsMVP.Widget companionsWidget;
    private UserLevelView userLevelView;
    private CompanionSkinTutorial companionTutorialRunner;

    /**
     * Posts the navigation onto the scroll view so it runs after the given delay on the UI thread.
     * If the scroll view is null, nothing is scheduled.
     */
    public void executeScreenNavigationAfterMillis(int millis) {
        Optional.ofNullable(scrollView).ifPresent(view -> view.postDelayed(this::executeScreenNavigation, millis));
    }

    private interface NavigationHandler {
        void handle(UserProgressCompanionScreenNavigation navigation);
    }

    /**
     * The preview navigation starts as UNDEFINED, so it does nothing until the repository supplies
     * one.
     */
    public UserProgressCompanionsFragment() {
        this.companionFactory = new CompanionFactory(new CompanionIdToCompanionMapping());
        this.screenNavigation = new DefaultUserProgressCompanionScreenNavigation(
            UserProgressCompanionScreenNavigationIdentifier.UNDEFINED);
        registerNavigationHandlers();
    }

    @Override
    protected void initViews() {
        super.initViews();
        userLevelView =
                new UserLevelView(new UserLevelPresenter(), (FrameLayout) rootLayout.findViewById(R.id.user_progress_layout));
        setupCurrencyViews();
        initCompanionsWidget();
        initTutorialLayouts();
        // The one-second delay leaves time for layout before scrolling or changing the preview.
        executeScreenNavigationAfterMillis(1000);
    }

    private void setupCurrencyViews() {
        coinsTextView = rootLayout.findViewById(R.id.coins_textview);
        crystalsTextView = rootLayout.findViewById(R.id.crystals_quantity);
        rootLayout.findViewById(R.id.coins_layout)
                  .setOnClickListener(view -> callbacks.openShop(ShopFragment.ShopNavigation.COINS));
        rootLayout.findViewById(R.id.crystals_layout)
                  .setOnClickListener(view -> callbacks.openShop(ShopFragment.ShopNavigation.CRYSTALS));
        refreshCoinsText();
        refreshCrystalsText();
    }

    /**
     * Reads the pending navigation, runs its handler and then clears it from the repository, so
     * the same request is not replayed the next time the views are created.
     */
    private void executeScreenNavigation() {
        screenNavigation = navigationRepository.getUserProgressCompanionScreenNavigation();
        navigationHandlers.get(screenNavigation.getNavigationIdentifier())
            .handle(screenNavigation);
        navigationRepository.clearNavigation();
    }

    /**
     * Places the tutorial text below the arrow image: the arrow drawable's intrinsic height plus
     * 16 dp converted to pixels for this activity.
     */
    private int getTutorialArrowOffset() {
        FragmentActivity activity = getActivity();
        return ContextCompat.getDrawable(activity, R.drawable.ukko_tutorial_arriba)
                .getIntrinsicHeight() + KingdomsUtils.convertDpToPx(16, activity);
    }

    /**
     * Returns true as soon as any background of any companion has more than one skin. It returns
     * false when the progress or its companion list is null, which lets the skin tutorial be
     * offered.
     */
    private boolean hasCompanionWithMultipleSkins() {
        if (userProgress != null && userProgress.getUserCompanions() != null) {
            // Every companion is checked.
            for (CompanionDto companionDto : userProgress.getUserCompanions()
                .getCompanions()) {
                if (Stream.of(companionDto.getBackgrounds())
                    .anyMatch(backgrounds -> backgrounds.getSkins()
                        .size() > 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void registerNavigationHandlers() {
        navigationHandlers.put(
            UserProgressCompanionScreenNavigationIdentifier.DEFAULT_COMPANION,
            (navigation) -> scrollToBottom());
        navigationHandlers.put(
            UserProgressCompanionScreenNavigationIdentifier.SPECIFIC_COMPANION,
            (navigation) -> {
                scrollToBottom();
                companionsWidget.changePreview(
                    navigation.getCompanionId(),
                    navigation.getBackgroundId(),
                    navigation.getSkinId());
            });
        // The no-op handler for UNDEFINED lets dispatch go through the map without a special case.
        navigationHandlers.put(
            UserProgressCompanionScreenNavigationIdentifier.UNDEFINED,
            (navigation) -> {
            });
    }

    private void runLoadUserProgressTask() {
        new LoadUserProgressTask(this).execute(getActivity());
    }

    /**
     * Besides the parent's loading, this passes the progress to the level view and starts the
     * asynchronous load task.
     */
    @Override
    protected void loadProgress() {
        super.loadProgress();
        userLevelView.setUserProgress(userProgress);
        runLoadUserProgressTask();
    }

    @Override
    public void onForceBookOpened() {
        super.onForceBookOpened();
        refreshCrystalsText();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCoinsText();
    }

    @Override
    public void onPause() {
        // Cancels the tutorial the runner is waiting to show, so it does not pop up while the
        // fragment is paused; the null check covers the case where no runner was created.
        BooleanClosure.execute(companionTutorialRunner != null, () -> companionTutorialRunner.cancelPendingTutorial());
        super.onPause();
    }

    @Override
    public void onTabStoppedMoving() {
        super.onTabStoppedMoving();
        if(shouldShowCompanionTutorial()) {
            companionTutorialRunner = new CompanionSkinTutorial(this);
            companionTutorialRunner.onFragmentShown();
        }
    }

    /**
     * The skin tutorial is offered only when no companion has multiple skins yet, the screen is in
     * the USER_PROGRESS state and no runner exists, so a second tab stop does not start it again.
     */
    private boolean shouldShowCompanionTutorial() {
        return !hasCompanionWithMultipleSkins()
               && screenState.equals(ScreenState.USER_PROGRESS)
               && companionTutorialRunner == null;
    }

    private void initCompanionsWidget() {
        companionsWidget = ((CompanionsMVP)rootLayout.findViewById(R.id.companion_view)).getWidget(getActivity());
        companionsWidget.setCallbacks(this);
    }
    /**
     * Both tutorial steps hide their skip button, so the user cannot skip this tutorial from
     * either layout.
     */
    private void initTutorialLayouts() {
        firstStepTutorialLayout = (TutorialRelativeLayout) rootLayout.findViewById(R.id.companion_first_step_tutorial_layout);
        firstStepTutorialLayout.hideSkipButton();
        secondStepTutorialLayout = (TutorialRelativeLayout) rootLayout.findViewById(R.id.companion_second_step_tutorial_layout);
        secondStepTutorialLayout.hideSkipButton();
    }

    @Override
    public void onScrollToBottom() {
        scrollToBottom();
    }

    /**
     * Scrolls so the skin selector's Y position comes into view. If the selector is not in the
     * layout, it does nothing.
     */
    private void scrollToBottom() {
        View headerView = rootLayout.findViewById(R.id.skin_selector);
        Optional.ofNullable(headerView).ifPresent(view -> scrollView.smoothScrollTo(0, (int) headerView.getY()));
    }

    @Override
    public void onShowPurchaseSkinPopup(final CompanionSkinDto companionSkinDto,
            final CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback callback) {
        callbacks.showPurchaseCompanionPopup(companionSkinDto, callback);
    }

    @Override
    public void onShowOutOfCoinsPopup() {
        callbacks.showOutOfCoinsPopup(this);
    }

    /**
     * For example, with 90 current points, 20 gained and 100 required for the next level, the
     * level-up path runs a full refresh. With 5 gained, the points become 95 and only the parent's
     * loadProgress runs, which skips this class's level-view update and load task.
     */
    @Override
    public void updateExperienceAndLevelIfNeeded(int experienceToAdd) {
        if (willLevelUp(experienceToAdd)) {
            refreshProgress();
        } else {
            userProgress.getCurrentLevel()
                        .incrementPoints(experienceToAdd);
            super.loadProgress();
        }
    }

    @Override
    public void onShowGiftPopup(CompanionSkinDto companionSkinDto,
            CompanionSkinGiftPopupMVP.SkinGiftPopupCallback callback) {
        callbacks.showGiftPopup(companionSkinDto, callback);
    }

    /**
     * Brings the skin selector into view. The preview changes only when a skin came with the
     * popup.
     */
    @Override
    public void onCompanionUnlockedPopupClosed(Companion companion, CompanionSkinDto companionSkinDto) {
        scrollToBottom();
        if (companionSkinDto != null) {
            companionsWidget.changePreview(companion, companionSkinDto);
        }
    }

    @Override
    public void onCompanionPurchased() {
        refreshCoinsText();
    }

    /**
     * The comparison is strictly greater, so reaching exactly the required points does not count
     * as a level-up. It is always false when there is no next level.
     */
    private boolean willLevelUp(int experienceToAdd) {
        return userProgress.hasNextLevel()
               && userProgress.getCurrentLevel()
                              .getPoints() + experienceToAdd > userProgress.getNextLevel()
                                                                           .getRequiredPoints();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.progress_companions_fragment;
    }

    public static Fragment getNewFragment() {
        return UserProgressCompanionsFragment_.builder()
                               .build();
    }

    public View getCompanionAvatarView() {
        return companionsWidget.getCompanionAvatarView();
    }

    public CompanionSkinDto getDisplayedSkin() {
        return companionsWidget.getDisplayedSkin();
    }

    public View getFirstSkinButtonView() {
        return companionsWidget.getFirstSkinButtonView();
    }

    public View getPurchaseSkinButton() {
        return companionsWidget.getPurchaseSkinButton();
    }

    public void onPurchaseConfirmed() {
        companionsWidget.onPurchaseConfirmed();
    }

    /**
     * Starts a new skin tutorial runner after the parent hides its tutorial, replacing any earlier
     * runner.
     */
    @Override
    protected void hideUserProgressTutorial() {
        super.hideUserProgressTutorial();
        companionTutorialRunner = new CompanionSkinTutorial(this);
        companionTutorialRunner.onFragmentShown();
    }

    /**
     * Leaving BOOK_TUTORIAL moves to USER_PROGRESS and shows the level-info tutorial step.
     * Progress is then reloaded in every case, and the loaded progress is compared with the
     * userProgress field to decide on an unlock popup.
     */
    @Override
    public void onBookOpened(BookActionDto dto) {
        if (ScreenState.BOOK_TUTORIAL.equals(screenState)) {
            screenState = ScreenState.USER_PROGRESS;
            showCompanionTutorial();
        }
        loadUserProgress((activity, newUserProgress) ->
            showCompanionUnlockPopup(newUserProgress, userProgress, this));
    }

    @Override
    public void onNoMoreCrystals() {
        callbacks.openShop(ShopFragment.ShopNavigation.CRYSTALS);
    }

    /**
     * Scrolls up so the level view is visible, then anchors an arrow and text below it. The hole
     * and the build wait until the view has been laid out, so the hole uses the view's real
     * bounds.
     */
    private void showCompanionTutorial() {
        scrollToTop();
        showTutorialView(userProgressTutorialLayout);

        TutorialHelper.Builder tutorialBuilder = createTutorialBuilder(userProgressTutorialLayout);

        View userLevelInfoView = userLevelView.getView();
        addArrowImage(tutorialBuilder, userLevelInfoView);
        int arrowOffset = getTutorialArrowOffset();
        tutorialBuilder.addTutorialText(
            new TutorialText(userLevelInfoView, R.string.user_progress_tutorial_02,
                    TutorialHelper.AnchorPosition.BOTTOM, arrowOffset));
        ViewUtils.executeAfterLayoutIsDrawn(userLevelInfoView, () -> {
            tutorialBuilder.addHoleView(new HoleView(userLevelInfoView));
            tutorialHelper = tutorialBuilder.build();
            tutorialHelper.runTutorial();
        });
    }

    private void addArrowImage(TutorialHelper.Builder tutorialBuilder, View briftyView) {
        TutorialImage tutorialImage =
                new TutorialImage(briftyView, R.drawable.ukko_tutorial_arriba,
                        TutorialHelper.AnchorPosition.BOTTOM, 64, 16);
        tutorialImage.setAsShouldMirrorHorizontally();
        tutorialBuilder.addTutorialImage(tutorialImage);
    }

    /**
     * Both refresh methods do nothing until setupCurrencyViews has found the text views, since
     * onResume or a book callback can arrive earlier.
     */
    private void refreshCoinsText() {
        if (coinsTextView != null) {
            updateCoinsTextView(gameDataSource.getCoins());
        }
    }

    private void refreshCrystalsText() {
        if (crystalsTextView != null) {
            updateCrystalsTextView(gameDataSource.getCrystals());
        }
    }

    private void updateCrystalsTextView(int crystals) {
        crystalsTextView.setText(String.valueOf(crystals));
    }

    private void updateCoinsTextView(int coins) {
        coinsTextView.setText(String.valueOf(coins));
    }

    /**
     * Shows the value passed in directly rather than reading it from the data source.
     */
    @Override
    public void onCoinsAdded(int coins) {
        updateCoinsTextView(coins);
    }

    /**
     * Only the last companion in the new list is checked, and only when the level went up. The
     * popup appears when that companion's required level equals the new level exactly: for
     * example, old level 4, new level 5 and a requirement of 5 shows it, while a requirement of 4
     * does not.
     */
    private void showCompanionUnlockPopup(UserProgressDto newUserProgress, UserProgressDto oldUserProgress,
            CompanionUnlockedPopupMVP.CompanionUnlockedCallback callback) {
        UserLevelDto currentLevel = newUserProgress.getCurrentLevel();
        if (hasLevelIncreased(currentLevel, oldUserProgress)) {
            List<CompanionDto> companionDtos = newUserProgress.getUserCompanions()
                                                              .getCompanions();
            CompanionDto lastCompanion = companionDtos.get(companionDtos.size() - 1);
            if (isLevelReached(currentLevel, lastCompanion.getRequiredUserLevelToUnlock())) {
                CompanionFactory companionFactory = new CompanionFactory(new CompanionIdToCompanionMapping());
                callbacks.showCompanionPopup(companionFactory.getFromDto(lastCompanion), callback);
                trackCompanionUnlock(lastCompanion);
            }
        }
    }

    private void trackCompanionUnlock(CompanionDto newUnlockedCompanion) {
        UserInfoAnalytics.trackCustomEvent(getContext(), KingdomsUserInfoKeys.COMPANION_UNLOCK_COMPANION,
                new CompanionAttributes(newUnlockedCompanion.getId()).getAttributes());
    }

    private boolean isLevelReached(UserLevelDto currentLevel, int requiredUserLevel) {
        return requiredUserLevel == currentLevel.getLevel();
    }

    private boolean hasLevelIncreased(UserLevelDto currentLevel, UserProgressDto oldUserProgress) {
        return currentLevel.getLevel() > oldUserProgress.getCurrentLevel()
                                                        .getLevel();
    }

    /**
     * The current total is read before the increase, so the animation runs from the old value. For
     * example, 100 coins plus 50 counts from 100 to 150.
     */
    @Override
    public void increaseCoins(int coins) {
        int currentCoinsValue = gameDataSource.getCoins();
        gameDataSource.increaseCoins(coins);
        new CoinsAnimator(coins, currentCoinsValue).animateCoins();
    }

    // Animates the coins counter from the old value to the new one.
    private class CoinsAnimator {

        private int amount;
        private int startCoins;

        public CoinsAnimator(int coins, int startCoins) {
            this.amount = coins;
            this.startCoins = startCoins;
        }

        public void animateCoins() {
            // The counter text is rewritten on every frame for 2000 ms, easing in and out toward
            // the final total.
            ValueAnimator coinsAnimator = ValueAnimator.ofInt(startCoins, startCoins + amount);
            coinsAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            coinsAnimator.addUpdateListener(animation -> updateCoinsTextView((int) animation.getAnimatedValue()));
            coinsAnimator.setDuration(2000);
            coinsAnimator.addListener(createAnimatorListener());
            coinsAnimator.start();
        }
    }

}
