package com.drabenex.kingdoms.ui.dashboard;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.dashboard.tabs.BadgeView;
import com.drabenex.gamescommon.dashboard.tabs.BadgeView_;
import com.drabenex.gamescommon.dashboard.tabs.BaseDashboardTabsFragment;
import com.drabenex.gamescommon.dashboard.tabs.DashboardPagerAdapter;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.dependencyinjection.GetCampaignInteractorFactory_;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelsListRecommendedFragment;

/**
 * The hub's tabs: the games dashboard, the user's progress (with its companions for the users of
 * the companions campaign), the recommended channels and the menu. A tab that listens is told
 * when the pager has stopped on it.
 */
public class DashboardTabsFragment extends BaseDashboardTabsFragment<DashboardTabsFragment.Callbacks> {

    public static final int TAB_DASHBOARD = 0;
    public static final int TAB_PROGRESS = 1;
    public static final int TAB_CHANNELS = 2;
    public static final int TAB_MENU = 3;

    /**
     * The progress tab's badge (books waiting to be unlocked); the menu's is the profile's.
     */
    static final String BADGE_PROGRESS = "PROGRESS";
    static final String BADGE_PROFILE = "PROFILE";

    private static final String COMPANION_CAMPAIGN_TAG = "AB014-COMPANION";

    /**
     * The tabs report nothing to the hub themselves; each tab reports to it on its own.
     */
    public interface Callbacks {
    }

    public static DashboardTabsFragment getNewFragment() {
        return new DashboardTabsFragment();
    }

    @Override
    protected void initTabs(DashboardPagerAdapter pagerAdapter) {
        pagerAdapter.addTab(new DashboardPagerAdapter.DashboardPageItem(R.drawable.tab_dashboard,
                getString(R.string.tab_games), DashboardFragment.getNewFragment()));
        pagerAdapter.addTab(new DashboardPagerAdapter.DashboardPageItem(R.drawable.tab_progress,
                getString(R.string.tab_progress), getProgressFragment(), getBadge(BADGE_PROGRESS)));
        pagerAdapter.addTab(new DashboardPagerAdapter.DashboardPageItem(R.drawable.tab_channels,
                getString(R.string.tab_channels), ChannelsListRecommendedFragment.getNewFragment()));
        pagerAdapter.addTab(new DashboardPagerAdapter.DashboardPageItem(R.drawable.tab_menu,
                getString(R.string.tab_menu), DashboardMenuFragment.getNewFragment(), getBadge(BADGE_PROFILE)));
    }

    private Fragment getProgressFragment() {
        if (GetCampaignInteractorFactory_.getInstance_(getActivity()).createGetCampaignInteractor()
                .isTaggedInCampaign(COMPANION_CAMPAIGN_TAG)) {
            return UserProgressCompanionsFragment.getNewFragment();
        }
        return UserProgressFragment.getNewFragment();
    }

    private BadgeView getBadge(String key) {
        BadgeView badge = BadgeView_.build(getActivity());
        badge.setNotificationKey(key);
        // The count beside the tab's icon (which carries the tab's word), white as the tab's title.
        badge.showAllViews();
        badge.setTextColor(Color.WHITE);
        return badge;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
            if (fragment instanceof OnTabStoppedMovingListener) {
                ((OnTabStoppedMovingListener) fragment).onTabStoppedMoving();
            }
        }
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DashboardTabsDummyCallbacks();
    }
}
