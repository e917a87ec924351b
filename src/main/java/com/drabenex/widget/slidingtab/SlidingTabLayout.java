/*
 * setViewPager drives everything: it clears the strip, moves the internal page listener from any
 * previous pager to the new one and builds one tab per adapter page, so setCustomTabView must be
 * called before it. The internal listener moves the indicator and scroll position, then forwards
 * each event to the listener set through setOnPageChangeListener; a tapped tab is mapped back to
 * its index. Tab order in the strip equals page order, which every index lookup depends on.
 */
package com.drabenex.widget.slidingtab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tabs over a {@link ViewPager}: one tab a page, with its title (and, with a
 * {@link SlidingTabPagerAdapter}, its icon and notification badge). A tap on a tab shows its page;
 * the indicator follows the pager. Page changes reach the listener set here too.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Only child of this scroll view; its children are the tabs.
     */
    private final SlidingTabStrip tabStrip;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager.OnPageChangeListener internalPageListener;

    /**
     * 0 means no custom layout, so each tab is a bare TextView.
     */
    private int tabViewLayoutId;
    /**
     * A text view id of 0 makes updateTitles return at once; with a custom layout it must name a
     * TextView inside it, as the title is set through that view.
     */
    private int tabViewTextViewId;
    private int tabViewImageViewId;
    private int tabViewBadgeContainerId;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least this view's width, so a few weighted tabs fill it.
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Used only by tabs built in a later setViewPager.
     */
    public void setCustomTabView(int layoutResId, int textViewId, int imageViewId, int badgeContainerId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
        tabViewImageViewId = imageViewId;
        tabViewBadgeContainerId = badgeContainerId;
    }

    /**
     * A second call replaces the first; events arrive after the strip has moved.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    public void setSelectedIndicatorThickness(int thickness) {
        tabStrip.setSelectedIndicatorThickness(thickness);
    }

    public void setBottomBorderThickness(int thickness) {
        tabStrip.setBottomBorderThickness(thickness);
    }

    public LinearLayout getTabStrip() {
        return tabStrip;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs go first, so repeated calls never stack tabs.
        tabStrip.removeAllViews();
        if (this.viewPager != null && internalPageListener != null) {
            this.viewPager.removeOnPageChangeListener(internalPageListener);
            internalPageListener = null;
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            internalPageListener = new InternalViewPagerListener();
            viewPager.addOnPageChangeListener(internalPageListener);
            // Tabs are built once; later adapter changes show only after setViewPager runs again.
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // Null for a plain PagerAdapter, whose tabs get titles only.
        SlidingTabPagerAdapter tabAdapter = adapter instanceof SlidingTabPagerAdapter ? (SlidingTabPagerAdapter) adapter : null;

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView title;
            // With a custom layout the tab is the inflated root and the title a view inside it;
            // otherwise one TextView is both.
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                title = (TextView) tabView.findViewById(tabViewTextViewId);
            } else {
                title = new TextView(getContext());
                tabView = title;
            }
            title.setText(adapter.getPageTitle(i));

            if (tabAdapter != null) {
                bindTabExtras(tabAdapter, i, tabView);
            }

            // Width 0 and weight 1 split the strip equally: four tabs on 1080 pixels get 270 each.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            // Each listener finds its index by identity in the strip, not by a captured position.
            tabView.setOnClickListener(new TabClickListener());
            tabStrip.addView(tabView, params);
        }
        // Applies title visibility and selected state for the current page before any page event.
        updateTitles(viewPager.getCurrentItem());
    }

    private void bindTabExtras(SlidingTabPagerAdapter tabAdapter, int position, View tabView) {
        ImageView image = tabViewImageViewId != 0 ? (ImageView) tabView.findViewById(tabViewImageViewId) : null;
        if (image != null) {
            Drawable drawable = tabAdapter.getTabDrawable(position);
            image.setImageDrawable(drawable);
            image.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        }
        View badge = tabAdapter.getNotificationBadge(position);
        ViewGroup badgeContainer = tabViewBadgeContainerId != 0 ? (ViewGroup) tabView.findViewById(tabViewBadgeContainerId) : null;
        if (badge != null && badgeContainer != null) {
            // A view has one parent at most, so the badge is detached first; addView would
            // otherwise throw for a reused badge.
            if (badge.getParent() instanceof ViewGroup) {
                ((ViewGroup) badge.getParent()).removeView(badge);
            }
            badgeContainer.addView(badge);
        }
        // Such tabs also get the badge itself, even if it was placed in a container above.
        if (tabView instanceof SlidingTabBadgeInterface) {
            SlidingTabBadgeInterface badgeTab = (SlidingTabBadgeInterface) tabView;
            badgeTab.shouldAnimate(tabAdapter.shouldAnimate(position));
            if (badge != null) {
                badgeTab.addBadge(badge);
            }
        }
    }

    /**
     * Tabs whose adapter manages the text visibility show their title only while selected.
     */
    private void updateTitles(int selected) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (!(adapter instanceof SlidingTabPagerAdapter) || tabViewTextViewId == 0) {
            return;
        }
        SlidingTabPagerAdapter tabAdapter = (SlidingTabPagerAdapter) adapter;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View title = tabStrip.getChildAt(i).findViewById(tabViewTextViewId);
            if (title != null && tabAdapter.shouldManageTextVisibility(i)) {
                title.setVisibility(i == selected ? View.VISIBLE : View.GONE);
            }
            // Reached only past the early return, so with a plain adapter or text id 0 no tab is
            // ever marked selected.
            tabStrip.getChildAt(i).setSelected(i == selected);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // HorizontalScrollView clamps scrollTo, so tabs near the end stop at the furthest
            // scroll.
            scrollTo(selectedChild.getLeft() + positionOffset, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        /**
         * Last scroll state, read by onPageSelected to tell a settled selection from one made
         * mid-scroll.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position < tabStrip.getChildCount()) {
                tabStrip.onViewPagerPageChanged(position, positionOffset);
                View selectedTitle = tabStrip.getChildAt(position);
                // Pixel offset is fraction times tab width: halfway past a 270-pixel tab scrolls
                // 135 further.
                scrollToTab(position, selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // During a drag or settle onPageScrolled already moves the indicator; only with no
            // scroll in progress does it jump straight to the page here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            updateTitles(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
