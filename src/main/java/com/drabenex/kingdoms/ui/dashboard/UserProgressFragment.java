/*
 * Runs the dashboard's progress tab: it loads the user's progress, feeds the channel books to a
 * books widget, counts books not yet retrieved into the tab badge, and guides a new user through a
 * pre-tutorial screen and a book tutorial overlay. screenState picks what is shown; afterViews
 * reads it from preferences tied to the current user id, and ScreenStateSaver writes it back.
 * onResume loads progress and inflates the pre-tutorial or the full layout, initViews binds the
 * overlays, widget and scroll view, and widget book events trigger reloads. Selecting the tab
 * marks new books seen and clears the badge; deselecting clears their new flags.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.SocialDatasource;
import com.drabenex.kingdoms.dto.BookActionDto;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.UserProgressDto;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.ui.dialog.GetMoreCoinsDialog;
import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.kingdoms.ui.userbooks.ForceBookOpeningListener;
import com.drabenex.kingdoms.ui.userbooks.UserBooksMVP;
import com.drabenex.kingdoms.ui.userbooks.UserBooksNullableWidget;
import com.drabenex.kingdoms.ui.userbooks.popups.opened.BookOpenedPopupFragment;
import com.drabenex.kingdoms.ui.usercompanions.CompanionsMVP;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin.CompanionPurchaseSkinPopupMVP;
import com.drabenex.kingdoms.ui.usercompanions.popups.skingift.CompanionSkinGiftPopupMVP;
import com.drabenex.kingdoms.ui.usercompanions.popups.unlocked.CompanionUnlockedPopupMVP;
import com.drabenex.kingdoms.views.TutorialImage;
import com.drabenex.kingdoms.views.TutorialRelativeLayout;
import com.drabenex.kingdoms.views.TutorialText;
import com.drabenex.kingdoms.views.hole.Impl.HoleView;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserProgressFragment extends NavigationFragment<UserProgressFragment.Callbacks> implements OnTabChangedListener, UserBooksMVP.Widget.Listener,
        OnTabStoppedMovingListener, View.OnClickListener, CompanionsMVP.CompanionWidgetCallback, CompanionUnlockedPopupMVP.CompanionUnlockedCallback {

    /**
     * Filled into the pre-tutorial unlock text by setupPreTutorialViews.
     */
    public static final int ANSWERS_NEEDED_TO_UNLOCK_LIBRARY = 3;

    protected ScreenState screenState;

    /**
     * Books counted into the badge and flagged as new. updateNewBooks rebuilds it,
     * onBookReadyToOpen adds to it, and it is emptied on deselect once the tab has been seen.
     */
    protected ArrayList<ChannelBookDto> newBooks = new ArrayList<>();

    /**
     * Set when the tab is selected; only then do deselection and destruction clear the new flags.
     */
    protected boolean newBooksSeen = false;

    protected SocialDatasource socialDatasource;

    protected CanalesDataSource canalesDataSource;

    protected CredentialsManager credentialsManager;

    protected GameDataSource gameDataSource;

    protected SoundManager soundManager;

    protected RelativeLayout rootLayout;

    protected TutorialRelativeLayout bookTutorialLayout;

    protected TutorialRelativeLayout userProgressTutorialLayout;

    protected ScrollView scrollView;

    protected UserProgressDto userProgress;

    protected TutorialHelper tutorialHelper;

    protected ScreenStateSaver screenStateSaver = new ScreenStateSaver();

    /**
     * Starts as a UserBooksNullableWidget, so the startTimer call in onResume and the stopTimer
     * call in onPause have a target before initBooksWidget binds the real widget from the layout.
     */
    private UserBooksMVP.Widget booksWidget = new UserBooksNullableWidget();

    public static Fragment getNewFragment() {
        return UserProgressFragment_.builder().build();
    }

    /**
     * Restores screenState from preferences only when the stored user id equals the current one.
     * The id defaults to -1 when nothing was saved, and a state saved for any other user falls
     * back to PRE_TUTORIAL. Because this runs once the view exists, it replaces any screenState
     * restored from the bundle in onCreate.
     */
    protected void afterViews() {
        SharedPreferences preferences = getContext().getSharedPreferences(UserProgressFragment.class.getName(), Context.MODE_PRIVATE);
        ScreenState state;
        if (isSavedStateForUser(preferences)) {
            state = ScreenState.valueOf(preferences.getString("USER_PROGRESS_SCREEN_STATE", ScreenState.PRE_TUTORIAL.name()));
        } else {
            state = ScreenState.PRE_TUTORIAL;
        }
        screenState = state;
    }

    protected void setBadgeValue(int badgeValue) {
        callbacks.setProgressBadgeValue(badgeValue);
    }

    /**
     * Records the current new books as retrieved, so the next load no longer counts them; skipped
     * when there are none.
     */
    private void markNewBooksRetrieved() {
        if (!newBooks.isEmpty()) {
            saveRetrievedBooks(credentialsManager.getUserId(), newBooks);
        }
    }

    /**
     * Runs 100 ms after posting, and only if the fragment has a view. In BOOK_TUTORIAL, with
     * progress that still asks for the tutorial, the book tutorial is shown; otherwise, on the
     * progress screens, both overlays are hidden.
     */
    private void showTutorialIfNeeded() {
        Optional.ofNullable(getView()).ifPresent(view -> view.postDelayed(() -> {
            if (ScreenState.BOOK_TUTORIAL.equals(screenState) && userProgress.mustShowTutorial()) {
                showBookTutorial();
            } else if (isOnUserProgressScreen()) {
                hideView(bookTutorialLayout);
                hideView(userProgressTutorialLayout);
            }
        }, 100));
    }

    /**
     * Clears the new flag on every tracked book and lets the widget redraw, then empties the list
     * and the seen flag. The flags must be cleared before the list, since markBooksAsNew walks
     * that list.
     */
    private void resetNewBooks() {
        markBooksAsNew(false);
        if (booksWidget != null) {
            booksWidget.updateView();
        }
        newBooksSeen = false;
        newBooks.clear();
    }

    private void resetBadge() {
        setBadgeValue(0);
    }

    /**
     * Shows an overlay and makes the scroll view consume every touch, so the content cannot scroll
     * under it; hideView undoes this. Does nothing until scrollView is bound in initViews.
     */
    protected void showTutorialView(View view) {
        if (canShowView(view)) {
            view.setVisibility(View.VISIBLE);
            scrollView.setOnTouchListener((v, event) -> true);
            view.clearAnimation();
        }
    }

    @NonNull
    protected Animator.AnimatorListener createAnimatorListener() {
        return new UserProgressAnimatorListener(this);
    }

    protected void scrollToTop() {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    private boolean canShowView(View view) {
        return scrollView != null && view != null;
    }

    final boolean isPreTutorial() {
        return ScreenState.PRE_TUTORIAL.equals(screenState);
    }

    protected void hideUserProgressTutorial() {
        hideView(userProgressTutorialLayout);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Binds views from the current content of rootLayout. It must run after every inflate, because
     * reinflateLayout throws the old views away.
     */
    protected void initViews() {
        initBookTutorialLayout();
        initUserProgressTutorialLayout();
        initBooksWidget();
        scrollView = (ScrollView) rootLayout.findViewById(R.id.scroll_view);
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new UserProgressDummyCallbacks(this);
    }

    /**
     * Reloads progress with a listener that does nothing, so a refresh does not go through the
     * layout choice made in onResume.
     */
    protected void refreshProgress() {
        loadUserProgress(new NoOpProgressListener());
    }

    /**
     * The order matters: new books are worked out against the retrieved record before
     * markNewBooksRetrieved adds them to it. Example: with books A, B and C, of which only A was
     * retrieved, B and C become new and the badge shows 2. All three books go to the widget, and B
     * and C are then saved as retrieved.
     */
    protected void loadProgress() {
        updateNewBooks(userProgress.getChannelBookDtoList());
        setBadgeValue(newBooks.size());
        booksWidget.setBooks(userProgress.getChannelBookDtoList());
        markNewBooksRetrieved();
    }

    @Override
    public void onBookOpened(BookActionDto book) {
        refreshProgress();
        // Opening a book ends the book tutorial in memory only; the state is not written to
        // preferences here.
        if (ScreenState.BOOK_TUTORIAL.equals(screenState)) screenState = ScreenState.USER_PROGRESS;
    }

    @Override
    public void onBookReadyToOpen(ChannelBookDto book) {
        // The badge follows the list size, so a book reported twice is counted twice.
        newBooks.add(book);
        setBadgeValue(newBooks.size());
    }

    @Override
    public void onBookUnlocked(BookActionDto book) {
        refreshProgress();
        // Unlocking a book during the book tutorial hides its overlay but leaves screenState
        // unchanged.
        if (ScreenState.BOOK_TUTORIAL.equals(screenState)) {
            hideView(bookTutorialLayout);
        }
    }

    @Override
    public void onChannelHeaderPressed(ChannelDto channelDto) {
        callbacks.onBookHeaderPressed(channelDto);
    }

    @Override
    public void onClick(View view) {
        // play_button exists only in the pre-tutorial layout; a tap on the user progress tutorial
        // overlay dismisses it.
        switch (view.getId()) {
            case R.id.play_button:
                callbacks.onUserProgressPreTutorialPlayPressed();
                break;
            case R.id.user_progress_tutorial_layout:
                hideUserProgressTutorial();
                break;
        }
    }

    @Override
    public void onDeselected() {
        // New flags are cleared only if the tab was selected since the last reset, so books stay
        // highlighted until the tab has been shown.
        if (newBooksSeen) {
            resetNewBooks();
        }
        if (isOnUserProgressScreen()) {
            hideView(bookTutorialLayout);
            hideView(userProgressTutorialLayout);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the flags without emptying the list or updating the widget.
        if (newBooksSeen) {
            markBooksAsNew(false);
        }
        super.onDestroy();
    }

    @Override
    public void onForceBookOpened() {
        refreshProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with startTimer in onResume and initBooksWidget.
        booksWidget.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback picks the layout. Progress that still needs the tutorial gets the
        // pre-tutorial screen while in PRE_TUTORIAL; otherwise it gets the full layout plus a
        // possible book tutorial. Once the tutorial is finished, the full layout is shown and
        // USER_PROGRESS is saved for this user.
        loadUserProgress((activity, progress) -> {
            if (progress.mustShowTutorial()) {
                if (isPreTutorial()) {
                    showPreTutorial(getActivity());
                } else {
                    reinflateLayout(getActivity());
                    showTutorialIfNeeded();
                }
            } else {
                reinflateLayout(getActivity());
                screenStateSaver.save(ScreenState.USER_PROGRESS);
            }
        });
        // Acts on whichever widget is bound now, which may still be the initial nullable widget;
        // initBooksWidget starts the timer again on the real one.
        booksWidget.startTimer();
    }

    @Override
    public void onSelected() {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_PROGRESS);
        // Marks new books as seen so onDeselected will clear them, and zeroes the badge at once.
        newBooksSeen = true;
        resetBadge();
    }

    @Override
    public void onTabStoppedMoving() {
        // Skipped in PRE_TUTORIAL or before any progress has loaded, so this path never reaches
        // showTutorialIfNeeded with a null userProgress.
        if (hasProgressData()) {
            showTutorialIfNeeded();
        }
    }

    private void reinflateLayout(FragmentActivity activity) {
        // Removes the previous content, such as the pre-tutorial screen, before inflating the full
        // layout into rootLayout and rebinding its views.
        rootLayout.removeAllViews();
        LayoutInflater.from(activity).inflate(getLayoutId(), rootLayout, true);
        initViews();
    }

    protected void hideView(View view) {
        if (canShowView(view)) {
            view.setVisibility(View.GONE);
            view.clearAnimation();
            // Lets touches reach the scroll view again.
            scrollView.setOnTouchListener((v, event) -> false);
        }
    }

    private void initBooksWidget() {
        // The layout's user_progress_books view must implement UserBooksMVP.Widget, and the
        // hosting activity must implement Callbacks, or the casts here fail.
        this.booksWidget = (UserBooksMVP.Widget) rootLayout.findViewById(R.id.user_progress_books);

        booksWidget.setListener(this);
        booksWidget.setActivity(getActivity());
        booksWidget.setCallback((UserProgressFragment.Callbacks) getActivity());
        booksWidget.startTimer();
    }

    private void initUserProgressTutorialLayout() {
        userProgressTutorialLayout = (TutorialRelativeLayout) rootLayout.findViewById(R.id.user_progress_tutorial_layout);
        userProgressTutorialLayout.hideSkipButton();
        userProgressTutorialLayout.setOnClickListener(this);
    }

    private void initBookTutorialLayout() {
        bookTutorialLayout = (TutorialRelativeLayout) rootLayout.findViewById(R.id.book_tutorial_layout);
        bookTutorialLayout.hideSkipButton();
    }

    /**
     * LoadUserProgressTask runs with the fragment's activity, and the given listener receives the
     * result.
     */
    protected void loadUserProgress(ProgressLoadedListener progressLoadedListener) {
        new LoadUserProgressTask(this, progressLoadedListener).execute(getActivity());
    }

    /**
     * The sliding tabs view from the host activity is added as the toolbar view; it is null when
     * the parent fragment has no activity.
     */
    protected TutorialHelper.Builder createTutorialBuilder(TutorialRelativeLayout layout) {
        View slidingTabs = findSlidingTabs();
        TutorialHelper.Builder builder = new TutorialHelper.Builder(getActivity());
        builder.addToolbarView(slidingTabs);
        builder.setTutorialLayout(layout);
        return builder;
    }

    private void showPreTutorial(FragmentActivity activity) {
        rootLayout.removeAllViews();
        LayoutInflater.from(activity).inflate(R.layout.progress_pre_tutorial_fragment, rootLayout, true);
        setupPreTutorialViews();
    }

    private void setupPreTutorialViews() {
        ((Button) rootLayout.findViewById(R.id.play_button)).setOnClickListener(this);
        TextView textView = (TextView) rootLayout.findViewById(R.id.unlock_library_text);
        // The placeholder in the string receives ANSWERS_NEEDED_TO_UNLOCK_LIBRARY, so it shows 3.
        textView.setText(String.format(getResources().getString(R.string.user_progress_tab), ANSWERS_NEEDED_TO_UNLOCK_LIBRARY));
    }

    private View findSlidingTabs() {
        Activity activity = getParentFragment().getActivity();
        return activity != null ? activity.findViewById(R.id.sliding_tabs) : null;
    }

    private boolean hasProgressData() {
        return !isPreTutorial() && userProgress != null;
    }

    /**
     * True only in USER_PROGRESS or USER_PROGRESS_TUTORIAL, and only once both overlays are bound.
     * In BOOK_TUTORIAL and PRE_TUTORIAL the callers leave the overlays alone.
     */
    private boolean isOnUserProgressScreen() {
        return (screenState.equals(ScreenState.USER_PROGRESS_TUTORIAL) || screenState.equals(ScreenState.USER_PROGRESS))
                && bookTutorialLayout != null
                && userProgressTutorialLayout != null;
    }

    protected int getLayoutId() {
        return R.layout.progress_fragment;
    }

    /**
     * The set steps yield the current books that are not already retrieved, without duplicates:
     * the union of both lists minus the retrieved ones. Example: current {A, B, C} with retrieved
     * {A} gives {B, C}. Equality follows ChannelBookDto's equals and hashCode, and the list takes
     * the HashSet's order.
     */
    private void updateNewBooks(List<ChannelBookDto> currentBooks) {
        List<ChannelBookDto> alreadyRetrievedBooks = canalesDataSource.getAlreadyRetrievedBooks(credentialsManager.getUserId(), currentBooks);
        Set<ChannelBookDto> newBooks = new HashSet<>();
        newBooks.addAll(alreadyRetrievedBooks);
        newBooks.addAll(currentBooks);
        newBooks.removeAll(alreadyRetrievedBooks);
        this.newBooks.clear();
        this.newBooks.addAll(newBooks);
        markBooksAsNew(true);
    }

    private void markBooksAsNew(boolean isNew) {
        // Stream.ofNullable skips a null list instead of failing.
        Stream.ofNullable(newBooks).forEach(book -> book.setIsNew(isNew));
    }

    private void saveRetrievedBooks(long userId, List<ChannelBookDto> books) {
        canalesDataSource.addAlreadyRetrievedBooks(userId, books);
        unmarkRetrievedBooks(userId, books);
    }

    /**
     * For each book that has both a channel and a book record, deletes the retrieved entry for the
     * book whose id is one less in the same channel: book 5 in channel 2 removes the entry for
     * channel 2, book 4. Books lacking either record are skipped.
     */
    private void unmarkRetrievedBooks(long userId, List<ChannelBookDto> readyToOpenBooks) {
        for (ChannelBookDto bookDto : readyToOpenBooks) {
            if (bookDto.getBookDto() != null && bookDto.getChannelDto() != null) {
                canalesDataSource.removeAlreadyRetrievedBook(userId, bookDto.getChannelDto().getId(), bookDto.getBookDto().getId() - 1);
            }
        }
    }

    private boolean isSavedStateForUser(SharedPreferences preferences) {
        return preferences.getLong("USER_PROGRESS_SCREEN_STATE_USER_ID", -1) == credentialsManager.getUserId();
    }

    /**
     * Scrolls to the top so the first book is in view and shows the overlay. It then cuts a hole
     * around the first widget item, with an image to its right and text above it. If that item has
     * no view yet, the tutorial runs with only the toolbar view added.
     */
    private void showBookTutorial() {
        scrollToTop();
        showTutorialView(bookTutorialLayout);
        TutorialHelper.Builder builder = createTutorialBuilder(bookTutorialLayout);
        View viewAt = booksWidget.getAdapterItemViewAtPosition(0);
        if (viewAt != null) {
            builder.addHoleView(new HoleView(viewAt, true));
            builder.addTutorialImage(new TutorialImage(viewAt, R.drawable.ukko_tutorial_costado, TutorialHelper.AnchorPosition.RIGHT, 16, 24));
            builder.addTutorialText(new TutorialText(viewAt, R.string.user_progress_tutorial_01, TutorialHelper.AnchorPosition.TOP, 36));
        }
        this.tutorialHelper = builder.build();
        tutorialHelper.runTutorial();
    }

    @Override
    public void increaseCoins(int coins) {

    }

    @Override
    public void onCompanionPurchased() {

    }

    @Override
    public void onCompanionUnlockedPopupClosed(Companion companion, CompanionSkinDto skinDto) {

    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onShowGiftPopup(CompanionSkinDto companionSkinDto, CompanionSkinGiftPopupMVP.SkinGiftPopupCallback callback) {

    }

    @Override
    public void onShowOutOfCoinsPopup() {

    }

    @Override
    public void onShowPurchaseSkinPopup(CompanionSkinDto skinDto, CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback callback) {

    }

    @Override
    public void updateExperienceAndLevelIfNeeded(int experienceEarned) {

    }

    /**
     * Stored in preferences by name, so renaming a constant makes valueOf in afterViews throw for
     * values already saved.
     */
    protected enum ScreenState {
        PRE_TUTORIAL,
        USER_PROGRESS,
        BOOK_TUTORIAL,
        USER_COMPANIONS_TUTORIAL,
        USER_PROGRESS_TUTORIAL;
    }

    /**
     * Receives the host activity and the loaded progress for a loadUserProgress call.
     */
    interface ProgressLoadedListener {

        void onProgressLoaded(FragmentActivity activity, UserProgressDto progress);

    }

    private class NoOpProgressListener implements ProgressLoadedListener {

        @Override
        public void onProgressLoaded(FragmentActivity activity, UserProgressDto progress) {
        }

    }

    /**
     * Writes the state name and the current user id together and updates screenState, so
     * afterViews restores the state only for the same user. apply commits to disk in the
     * background.
     */
    protected class ScreenStateSaver {

        public void save(ScreenState state) {
            final Context context = getContext();
            SharedPreferences sharedPreferences = context.getSharedPreferences(UserProgressFragment.class.getName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("USER_PROGRESS_SCREEN_STATE", state.name());
            editor.putLong("USER_PROGRESS_SCREEN_STATE_USER_ID", credentialsManager.getUserId());
            editor.apply();
            screenState = state;
        }

    }

    /**
     * Implemented by the hosting activity, which initBooksWidget casts to this type.
     */
    public interface Callbacks {

        void closeBookPopup();

        void onBookHeaderPressed(ChannelDto channelDto);

        void onBookOpened();

        void onUserProgressPreTutorialPlayPressed();

        void openShop(ShopFragment.ShopNavigation shopNavigation);

        void setProgressBadgeValue(int value);

        void showCompanionPopup(Companion companion, CompanionUnlockedPopupMVP.CompanionUnlockedCallback callback);

        void showGiftPopup(CompanionSkinDto companionSkinDto, CompanionSkinGiftPopupMVP.SkinGiftPopupCallback callback);

        void showOpenedBookPopup(ChannelBookDto channelBookDto, BookOpenedPopupFragment.OpenedBookPopupDismissListener dismissListener);

        void showOutOfCoinsPopup(GetMoreCoinsDialog.GetMoreCoinsDialogCallback callback);

        void showPurchaseCompanionPopup(CompanionSkinDto companionSkinDto, CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback callback);

        void showUnlockBookDenialPopup(ChannelBookDto channelBookDto, ForceBookOpeningListener forceOpeningListener);

        void showUnlockBookPopup(boolean accepted, ChannelBookDto channelBookDto);

        void showUnlockingBookPopup(ChannelBookDto channelBookDto, ForceBookOpeningListener unlockBookListener);

        void viewAllProgressChannels();
    }

}
