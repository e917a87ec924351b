/*
 * Profile screen for one user: a pager with social, performance and channels tabs plus a news-feed
 * inbox icon. The static factories set the user id and an optional UserDTO, init shows any saved
 * or initial profile, and onUserSignedIn starts ProfileLoadTask, whose result reaches showProfile
 * to rebuild the pager and pick a tab. While started, Appboy feed updates set the unread count
 * that drives the profile badge and inbox icon. selectedTab keeps the chosen page across pause,
 * deselection and reloads, and shouldRestore decides whether the pager adapter reuses saved page
 * state.
 */
package com.drabenex.kingdoms.ui.social;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appboy.Appboy;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.drabenex.gamescommon.achievements.ui.AchievementsManager;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.profile.social.SocialProfileFragment;
import com.drabenex.gamescommon.profile.ui.IProfileUser;
import com.drabenex.gamescommon.text.style.CustomTypefaceSpan;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.anayticsevents.ViewProfileEvent;
import com.drabenex.kingdoms.datasource.AnalyticsDataSource;
import com.drabenex.kingdoms.datasource.SocialDatasource;
import com.drabenex.kingdoms.domain.dependencyinjection.ProfileBadgeInteractorFactory_;
import com.drabenex.kingdoms.domain.interactors.ProfileBadgeInteractor;
import com.drabenex.kingdoms.dto.ProfileDto;
import com.drabenex.kingdoms.tracking.KingdomsUserAnalytics;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.tools.Typefaces;
import com.drabenex.tools.taskv2.ManagedAsyncTask;
import com.drabenex.useranalytics.UserInfoAnalytics;

public class UserProfileFragment extends SocialProfileFragment<IProfileUser, UserProfileFragment.Callbacks> implements IEventSubscriber<FeedUpdatedEvent> {

    /**
     * Pager positions; they match the order in which UserProfileAdapter.getItem returns the tabs
     * and the cases in trackTabView.
     */
    public static final int SOCIAL_TAB_INDEX = 0;
    public static final int PERFORMANCE_TAB_INDEX = 1;
    public static final int CHANNELS_TAB_INDEX = 2;

    protected SocialDatasource socialDatasource;

    protected AchievementsManager achievementsManager;

    protected KingdomsUserAnalytics analytics;

    protected AnalyticsDataSource analyticsDataSource;

    protected NotificationBadgeManager notificationBadgeManager;

    protected UserDTO userDto;

    protected long userId;

    protected boolean onDashboard;

    ProfileBadgeInteractor badgeInteractor;

    private MenuItem inboxMenuItem;
    /**
     * Page for the next showProfile or selectTab to show; -1 means none chosen yet, so showProfile
     * either keeps the pager's current page or picks a default.
     */
    int selectedTab = -1;
    protected ProfileDto profileDto = null;
    private ViewPager.OnPageChangeListener pageChangeListener = null;
    /**
     * Read by UserProfileAdapter.restoreState; onStop sets it to false so the next restore starts
     * without old page state, and restoreState sets it back to true after each use.
     */
    private boolean shouldRestore = true;

    /**
     * Opens a profile by id alone and off the dashboard; userDto stays null, so unless a saved
     * profile is restored, init shows nothing until the load finishes.
     */
    public static Fragment newFragment(long mUserId) {
        return UserProfileFragment_.builder()
                .mUserId(mUserId)
                .mOnDashboard(false).build();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new UserProfileDummyCallbacks(this);
    }

    /**
     * Takes the id from the DTO so that userId and userDto agree; onDashboard true clears the
     * toolbar padding and skips the loading message.
     */
    public static Fragment newDashboardFragment(UserDTO mUserDto) {
        return UserProfileFragment_.builder()
                .mUserDto(mUserDto)
                .mUserId(mUserDto.getId())
                .mOnDashboard(true).build();
    }

    public static Fragment newFragment(UserDTO mUserDto) {
        return UserProfileFragment_.builder()
                .mUserDto(mUserDto)
                .mUserId(mUserDto.getId())
                .mOnDashboard(false).build();
    }

    @Override
    public void trigger(FeedUpdatedEvent event) {
        // The work is posted to the UI thread because it changes the menu icon; with no activity
        // attached the event is dropped.
        if (hasActivity()) {
            getActivity().runOnUiThread(() -> onFeedUpdated(event));
        }
    }

    private void attachPageListener() {
        pageChangeListener = new UserProfilePageListener(this);
        // Only reached while pageChangeListener is null (see refreshPageListener), so at most one
        // listener from here is on the pager.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    protected void afterInject() {
        // Called at the end of injection, before super.onCreate; hasUnreadNewsfeed, onFeedUpdated
        // and onInboxSelected all depend on badgeInteractor being set.
        badgeInteractor = ProfileBadgeInteractorFactory_.getInstance_(getContext()).getProfileBadgeInteractor();
    }

    @Override
    protected void addMenuItems(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.social_profile_settings);
        if (menuItem != null) {
            menuItem.setIcon(R.drawable.profileuser_settings_icon);
        }
    }

    private void updateInboxIcon() {
        if (inboxMenuItem != null) {
            inboxMenuItem.setIcon(inboxIconRes());
        }
    }

    private int inboxIconRes() {
        // The full inbox icon shows as soon as one newsfeed card is unread.
        return hasUnreadNewsfeed() ? R.drawable.profileuser_inbox_icon_full : R.drawable.profileuser_inbox_icon;
    }

    private boolean hasActivity() {
        return getActivity() != null;
    }

    private boolean hasUnreadNewsfeed() {
        return badgeInteractor.getNewsfeedUnreadedCards() > 0;
    }

    private void onFeedUpdated(FeedUpdatedEvent event) {
        // The unread count is stored first, so both the PROFILE badge total and the inbox icon
        // read the new value.
        badgeInteractor.setNewsfeedUnreadedCards(event.getUnreadCardCount());
        notificationBadgeManager.setNotifications("PROFILE", badgeInteractor.getNotificationsCount());
        updateInboxIcon();
    }

    /**
     * Tracks which profile tab is being viewed, only while the fragment is visible.
     */
    final void trackTabView(int tabIndex) {
        // Nothing is tracked while the fragment is not the visible one, and an index outside the
        // three tabs also tracks nothing.
        if (!getUserVisibleHint()) {
            return;
        }
        switch (tabIndex) {
            case SOCIAL_TAB_INDEX:
                UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_SOCIAL);
                break;
            case PERFORMANCE_TAB_INDEX:
                UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_STATS);
                break;
            case CHANNELS_TAB_INDEX:
                UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_CHANNELS);
                break;
        }
    }

    @Override
    protected void onUserSignedIn() {
        // The loading string is passed to fetchProfile only off the dashboard and only when no
        // profile is shown yet; otherwise null is passed.
        fetchProfile(!onDashboard && profileDto == null ? getString(R.string.loading) : null);
    }

    @Override
    protected void init() {
        // Toolbar padding is set before super.init, and the known profile, if any, is shown right
        // after it.
        applyToolbarPadding();
        super.init();
        loadInitialProfile();

        // Tagged as another player's profile when the id differs from the signed-in id, or when a
        // DTO is present whose id differs. Example: userId 5, signed-in id 5, no DTO gives no
        // event; userId 5 with signed-in id 7 tags OTHER.
        if (userId != credentialsManager.getUserId() || userDto != null && userDto.getId() != credentialsManager.getUserId())
            analyticsLogger.tagEvent(new ViewProfileEvent(ViewProfileEvent.Type.OTHER));

        // fitsSystemWindows is set from Lollipop on, then insets are requested again so the layout
        // applies the new flags.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setFitsSystemWindows(true);
            toolbarShadow.setFitsSystemWindows(true);
            avatarContainer.setFitsSystemWindows(true);
        }
        ViewCompat.requestApplyInsets(coordinatorLayout);
    }

    private void loadInitialProfile() {
        // A profile restored from saved state is shown first; failing that, a DTO gives a
        // placeholder user through InitialProfileUser until the full profile arrives.
        if (profileDto != null)
            showProfile(profileDto);
        else if (userDto != null)
            setUser(getInitialUserState());
    }

    public IProfileUser getInitialUserState() {
        return new InitialProfileUser(this);
    }

    @Override
    public void onDeselected() {
        super.onDeselected();

        // Remembers the current page so the next showProfile returns to it; -1 when there is no
        // pager yet.
        if (this.viewPager != null) {
            selectedTab = this.viewPager.getCurrentItem();
        } else {
            selectedTab = -1;
        }
    }

    public void onInboxSelected() {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_NEWS_FEED);
        // The unread count is cleared before the icon update, so the icon switches to the empty
        // inbox.
        badgeInteractor.clearNewsfeedUnreadedCards();
        updateInboxIcon();
        callbacks.onNewsFeed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.news_feed) {
            onInboxSelected();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the page being viewed so that showProfile returns to it on the next load.
        selectedTab = viewPager.getCurrentItem();
    }

    public void selectChannelsTab() {
        selectTab(CHANNELS_TAB_INDEX);
    }

    public void selectPerformanceTab() {
        selectTab(PERFORMANCE_TAB_INDEX);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        inboxMenuItem = menu.findItem(R.id.news_feed);
        updateInboxIcon();
    }

    @Override
    public void onSelected() {
        super.onSelected();

        // Tagged on every selection when either the id or the DTO id equals the signed-in user's
        // id.
        if (userId == credentialsManager.getUserId() || (userDto != null && userDto.getId() == credentialsManager.getUserId())) {
            analyticsLogger.tagEvent(new ViewProfileEvent(ViewProfileEvent.Type.OWN));
            UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_OWN);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes and asks for a refresh on each start, so the inbox icon catches up with the
        // feed; onStop removes the subscription.
        Appboy.getInstance(getActivity()).subscribeToFeedUpdates(this);
        Appboy.getInstance(getActivity()).requestFeedRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        Appboy.getInstance(getActivity()).removeSingleSubscription(this, FeedUpdatedEvent.class);
        // Marks the pager state as stale so the next UserProfileAdapter.restoreState discards it.
        setShouldRestore(false);
    }

    public void setShouldRestore(boolean shouldRestore) {
        this.shouldRestore = shouldRestore;
    }

    private void detachPageListener() {
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    private boolean getShouldRestore() {
        return shouldRestore;
    }

    private void applyToolbarPadding() {
        // Off the dashboard the toolbar and its shadow get status-bar top padding and a fixed
        // height; on the dashboard both paddings are set to zero.
        if (!onDashboard && toolbar != null) {

            toolbar.setPadding(0, getResources().getDimensionPixelSize(R.dimen.toolbar_status_padding), 0, 0);
            toolbar.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.toolbar_size);

            toolbarShadow.setPadding(0, getResources().getDimensionPixelSize(R.dimen.toolbar_status_padding), 0, 0);
            toolbarShadow.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.toolbar_size);

        }else if (toolbar != null) {
            toolbar.setPadding(0, 0, 0, 0);
            toolbarShadow.setPadding(0, 0, 0, 0);
        }
    }

    private void refreshPageListener() {
        // The listener is detached only when both tests find another user. With no DTO the second
        // test is false, so it is attached: userId 9, signed-in id 5 and userDto null leads to
        // attachPageListener.
        boolean userIsNotCurrentUser = userId != credentialsManager.getUserId();
        boolean userDTOIsNotCurrentUser = userDto != null && userDto.getId() != credentialsManager.getUserId();

        if (userIsNotCurrentUser && userDTOIsNotCurrentUser)
            detachPageListener();
        else if (pageChangeListener == null)
            attachPageListener();
    }

    private void selectTab(int tabIndex) {
        selectedTab = tabIndex;
        // An index of 3 or more is still stored in selectedTab but not applied; for valid ones
        // TabSelectRunnable is posted 100 ms after the page change.
        if (viewPager != null && tabIndex < 3) {
            viewPager.setCurrentItem(tabIndex);
            viewPager.postDelayed(new TabSelectRunnable(this, tabIndex), 100);
        }
    }

    private void fetchProfile(String userName) {
        UserProfileFragment that = this;
        ManagedAsyncTask<FragmentActivity, ProfileDto> task = new ProfileLoadTask(that, userName);
        // The task only runs while the fragment is attached and not being removed; otherwise it is
        // built and dropped.
        if (isAdded() && !isRemoving()) {
            task.execute(getActivity());
        }
    }

    void showProfile(ProfileDto profile) {
        // The listener state is refreshed before the new profile is stored and the adapter
        // replaced.
        refreshPageListener();
        this.profileDto = profile;

        // A remembered tab comes first; with none, an existing pager keeps its current page across
        // the adapter swap.
        int initialPage = selectedTab;
        if (initialPage == -1 && viewPager != null && viewPager.getAdapter() != null) {
            initialPage = viewPager.getCurrentItem();
        }

        setUser(profile);

        // Every call sets a new adapter, so the tab fragments are built again from this profile.
        viewPager.setAdapter(new UserProfileAdapter(getChildFragmentManager(), profile));

        // When no page is known, the user's own profile opens on Channels and others on Social;
        // for example userId equal to the signed-in id, selectedTab -1 and no adapter gives page
        // 2.
        if (initialPage < 0) {
            if (userId == credentialsManager.getUserId()) {
                initialPage = CHANNELS_TAB_INDEX;
            } else {
                initialPage = SOCIAL_TAB_INDEX;
            }
        }

        tabLayout.setupWithViewPager(viewPager);
        selectTab(initialPage);
    }

    /**
     * Inner class because it reads the fragment's activity, strings and shouldRestore.
     */
    public class UserProfileAdapter extends FragmentStatePagerAdapter {

        private ProfileDto profile;

        public UserProfileAdapter(FragmentManager fm, ProfileDto profile) {
            super(fm);
            this.profile = profile;
        }

        @Override
        public int getCount() {
            // Fixed at three pages; getItem maps every position above 1 to the channels tab.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return UserProfileSocialTab.newFragment(profile);
                case 1:
                    return UserProfilePerformanceTab.newFragment(profile);
                default:
                    return UserProfileChannelsTab.newFragment(profile);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Context context = getActivity();
            // Titles can be asked for while no activity is attached; an empty title is returned
            // then.
            if (context == null) {
                return "";
            }

            // Each title is the upper-cased string with the MikadoMedium typeface span over its
            // whole length.
            Typeface typeface = Typefaces.get(context, "MikadoMedium.otf");
            CustomTypefaceSpan spanToUse = new CustomTypefaceSpan("", typeface);

            String text;
            switch (position) {
                case 0:
                    text = getString(R.string.social_tab).toUpperCase();
                    SpannableStringBuilder ssb1 = new SpannableStringBuilder(text);
                    ssb1.setSpan(spanToUse, 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    return ssb1;
                case 1:
                    text = getString(R.string.player_performance).toUpperCase();
                    SpannableStringBuilder ssb2 = new SpannableStringBuilder(text);
                    ssb2.setSpan(spanToUse, 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    return ssb2;
                case 2:
                default:
                    text = getString(R.string.channel_plural).toUpperCase();
                    SpannableStringBuilder ssb3 = new SpannableStringBuilder(text);
                    ssb3.setSpan(spanToUse, 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    return ssb3;
            }
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            // Saved state is applied only when shouldRestore is set, and the flag is then reset so
            // later restores use saved state until onStop clears it again.
            if (getShouldRestore()) {
                super.restoreState(state, loader);
            } else {
                super.restoreState(null, loader);
            }

            setShouldRestore(true);
        }
    }

    public interface Callbacks extends SocialProfileFragment.Callbacks {
        void onNewsFeed();

        @Override
        void onProfileSettingsClick();
    }
}
