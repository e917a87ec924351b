/*
 * Pager adapter whose pages come from an ordered list of DashboardPageItem entries, added with
 * addTab. Position n in every callback means the nth item added. Besides each page's fragment, it
 * gives the sliding tab layout the tab's title and icon. It also supplies the badge view, whether
 * the badge animates and whether the tab's text visibility is managed.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.widget.slidingtab.SlidingTabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DashboardPagerAdapter extends SlidingTabPagerAdapter {

    /**
     * The order of addTab calls fixes the tab order. BaseDashboardTabsFragment adds the items in
     * initTabs, before the adapter reaches the pager.
     */
    List<DashboardPageItem> pageItems = new ArrayList<DashboardPageItem>();
    Context context;

    public DashboardPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void addTab(DashboardPageItem item) {
        pageItems.add(item);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment instance stored in the item every time. This is the instance
        // getFragmentAtPosition falls back on when no tagged page is found.
        return pageItems.get(position).fragment;
    }

    @Override
    public Drawable getTabDrawable(int position) {
        int iconResId = pageItems.get(position).iconResId;
        // An icon id of 0 or less gives no drawable, so a tab can have a title alone.
        if(iconResId > 0) {
            return context.getResources().getDrawable(iconResId);
        } else {
            return null;
        }
    }

    @Override
    public View getNotificationBadge(int position) {
        // This is null for items made without a view, which leaves the tab without a badge.
        return pageItems.get(position).view;
    }

    @Override
    public boolean shouldAnimate(int position) {
        return pageItems.get(position).animate;
    }

    @Override
    public boolean shouldManageTextVisibility(int position) {
        return pageItems.get(position).manageTextVisibility;
    }

    @Override
    public int getCount() {
        return pageItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageItems.get(position).title;
    }

    public static class DashboardPageItem {
        private Fragment fragment;
        private int iconResId;
        private String title;
        private View view;
        private boolean animate;
        /**
         * True by default. Only the constructors that take the flag change it.
         */
        private boolean manageTextVisibility = true;

        public DashboardPageItem(int iconResId, String title, Fragment fragment) {
            this.iconResId = iconResId;
            this.title = title;
            this.fragment = fragment;
        }

        public DashboardPageItem(int iconResId, String title, Fragment fragment, boolean manageTextVisibility) {
            this.iconResId = iconResId;
            this.title = title;
            this.fragment = fragment;
            this.manageTextVisibility = manageTextVisibility;
        }

        /**
         * Delegates with animate set to false, then sets the flag afterwards. The delegated chain
         * passes through the three-argument constructor, which leaves the default of true in
         * place.
         */
        public DashboardPageItem(int iconResId, String title, boolean manageTextVisibility, Fragment fragment, View view) {
            this(iconResId, title, fragment, view, false);
            this.manageTextVisibility = manageTextVisibility;
        }

        public DashboardPageItem(int iconResId, String title, Fragment fragment, View view) {
            this(iconResId, title, fragment, view, false);
        }

        /**
         * Every constructor that takes a view ends here, and this one chains to the three-argument
         * constructor before setting the view and animate.
         */
        public DashboardPageItem(int iconResId, String title, Fragment fragment, View view, boolean animate) {
            this(iconResId, title, fragment);
            this.view = view;
            this.animate = animate;
        }
    }
}
