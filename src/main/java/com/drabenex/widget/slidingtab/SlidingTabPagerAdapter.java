package com.drabenex.widget.slidingtab;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of a {@link SlidingTabLayout}: besides its title, each tab may have an icon and a
 * notification badge.
 */
public abstract class SlidingTabPagerAdapter extends FragmentPagerAdapter {

    public SlidingTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Null for a tab without icon.
     */
    public abstract Drawable getTabDrawable(int position);

    /**
     * Null for a tab without badge.
     */
    public abstract View getNotificationBadge(int position);

    /**
     * Whether the tab bounces when its badge has news.
     */
    public abstract boolean shouldAnimate(int position);

    /**
     * Whether the tab shows its title only while selected.
     */
    public abstract boolean shouldManageTextVisibility(int position);
}
