/*
 * Base fragment for a tabbed dashboard. Subclasses fill a DashboardPagerAdapter in initTabs, and
 * onCreateView then attaches that adapter to a ViewPager and a SlidingTabLayout. The fragment
 * receives page changes through the tab layout. It tells child pages that implement
 * OnTabChangedListener when they are selected or left, and it marks the tab views selected. A back
 * press first returns to the home tab, which is the first tab, or the last one in right-to-left
 * layouts, before the activity handles the press.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.utils.Utils;
import com.drabenex.widget.slidingtab.SlidingTabLayout;

public abstract class BaseDashboardTabsFragment<T> extends NavigationFragment<T>
        implements ViewPager.OnPageChangeListener, BaseFragmentActivity.BackPressedCallbacks {

    protected DashboardPagerAdapter pagerAdapter;
    public ViewPager pager;
    protected SlidingTabLayout tabLayout;

    public Fragment getFragmentAtPosition(int position) {
        // Returns null when there is no pager or its adapter is not a FragmentPagerAdapter. The page
        // the pager shows is found by its tag, as in onPageSelected: once the pages are restored
        // (the hub made anew), the adapter's own fragments are never added. Detached, as while the
        // hub is destroyed, this has no child manager, and the adapter's page is returned.
        Fragment fragment = null;
        if(pager != null && pager.getAdapter() instanceof FragmentPagerAdapter) {
            // Builds the tag that FragmentPagerAdapter gives its pages: for position 2 it reads
            // "android:switcher:", then the pager id, then ":2".
            fragment = !isAdded() ? null : getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
            if (fragment == null) {
                fragment = ((FragmentPagerAdapter)pager.getAdapter()).getItem(position);
            }
        }
        return fragment;
    }

    @Override
    public boolean onBackPressedCallback() {
        boolean consumed = false;
        // Layout direction exists only from API 17 (JELLY_BEAN_MR1), so older devices always take
        // the left-to-right branch. In right-to-left layouts the home tab is the last index.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // Example with 4 tabs in right-to-left: from page 1, since 1 < 3, the pager jumps to
            // page 3 and the press is consumed. On page 3 the press is passed on.
            if (pager != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, true);
                consumed = true;
            }
        } else {
            // In left-to-right layouts the home tab is index 0. Any other page jumps there and
            // consumes the press.
            if (pager != null && pager.getCurrentItem() > 0) {
                pager.setCurrentItem(0, true);
                consumed = true;
            }
        }
        // Returning false lets the activity handle the back press as usual.
        return consumed;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageSelected(int position) {
        // The keyboard is hidden on every tab change, so input opened on one page does not stay
        // over another.
        Utils.hideKeyboardFromWindow(getActivity(), tabLayout.getWindowToken());
        // Walks every tab, not only the new and old ones. Each found listener gets either
        // onSelected or onDeselected, and only the tab at position is left selected.
        for (int i = 0; i < tabLayout.getTabStrip().getChildCount(); i++) {
            View view = tabLayout.getTabStrip().getChildAt(i);
            OnTabChangedListener tabChangedListener = null;
            // This is null for pages the pager has not created yet; those tabs only have their
            // selected state changed.
            Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            if (fragment instanceof OnTabChangedListener) {
                tabChangedListener = (OnTabChangedListener) fragment;
            }
            if (i == position) {
                if (tabChangedListener != null) {
                    tabChangedListener.onSelected();
                }
                view.setSelected(true);
            } else {
                if (tabChangedListener != null) {
                    tabChangedListener.onDeselected();
                }
                view.setSelected(false);
            }
        }
    }

    /**
     * Called from onCreateView before the adapter is set on the pager. Implementations add their
     * tabs here with addTab.
     */
    protected abstract void initTabs(DashboardPagerAdapter pagerAdapter);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dashboard_tabs_fragment_layout, container, false);

        pager = (ViewPager) v.findViewById(R.id.pager);

        // A new adapter is made on each view creation. It uses the child fragment manager, so the
        // pages belong to this fragment.
        pagerAdapter = new DashboardPagerAdapter(getChildFragmentManager(), getApplicationContext());
        initTabs(pagerAdapter);
        pager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current page alive. With five tabs or fewer,
        // swiping never destroys a page.
        pager.setOffscreenPageLimit(4);

        tabLayout = (SlidingTabLayout) v.findViewById(R.id.sliding_tabs);
        tabLayout.setOnPageChangeListener(this);
        // Tabs use the badge item layout. The ids tell the tab layout where the text, the icon and
        // the badge container sit.
        tabLayout.setCustomTabView(R.layout.dashboard_tabs_badge_item_layout, R.id.tab_text, R.id.tab_image, R.id.tab_badge_container);
        tabLayout.setDividerColors(Color.TRANSPARENT);
        tabLayout.setSelectedIndicatorColors(Color.WHITE);
        tabLayout.setSelectedIndicatorThickness(2);
        tabLayout.setBottomBorderThickness(0);
        tabLayout.setViewPager(pager);

        // The listener is not called for the starting page, so the first tab is marked selected
        // and its listener is told by hand.
        onPageSelected(0);

        return v;
    }

    /**
     * Needs onCreateView to have run, because pager is assigned there.
     */
    public void scrollToTab(int tabIndex) {
        pager.setCurrentItem(tabIndex);
    }
}
