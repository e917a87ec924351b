package com.drabenex.kingdoms.ui.dashboard;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.dashboard.tabs.BaseDashboardTabsFragment;
import com.drabenex.gamescommon.dashboard.tabs.DashboardPagerAdapter;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelsListRecommendedFragment;

/**
 * The hub's tabs: for now the recommended channels and the menu (the games dashboard and progress
 * tabs wait on classes not yet in the build). A tab that listens is told when the pager has
 * stopped on it.
 */
public class DashboardTabsFragment extends BaseDashboardTabsFragment<DashboardTabsFragment.Callbacks> {

    public static final int TAB_CHANNELS = 0;
    public static final int TAB_MENU = 1;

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
        pagerAdapter.addTab(new DashboardPagerAdapter.DashboardPageItem(R.drawable.tab_channels,
                getString(R.string.tab_channels), ChannelsListRecommendedFragment.getNewFragment()));
        pagerAdapter.addTab(new DashboardPagerAdapter.DashboardPageItem(R.drawable.tab_menu,
                getString(R.string.tab_menu), DashboardMenuFragment.getNewFragment()));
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
