/*
 * Coordinates a collapsing header, a parallax layer, a fading background and a tab strip with the
 * scrolling of the current tab page. Pages report scrolls through the two onScroll callbacks. Each
 * callback computes how far the header may collapse, then either pins the header at that maximum
 * or hands the offset to processScroll, which moves the header and parallax views and fades the
 * background. The header's opacity fraction is pushed to the optional listener. The nested adapter
 * numbers pages in the order they are added and records each page's scrolling content under that
 * index.
 */
package com.drabenex.gamescommon.scrollingtabs;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.utils.Logger;
import com.drabenex.widget.slidingtab.SlidingTabLayout;

/**
 * Clase para ayudar con el comportamiento de tabs, toolbar y header.
 */
public abstract class ScrollingTabsFragment<T> extends NavigationFragment<T> implements OnScrollListener,
        OnTabChangedListener {

    public static final String TAB_INDEX_ARG = "scrollable_tab_index";

    private PageStripViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;
    private View headerView;
    private View backgroundView;
    private View parallaxView;
    private Toolbar toolbar;

    private int headerOffset;
    private float lastHeaderAlpha;
    /**
     * While true, both onScroll callbacks ignore every event.
     */
    private boolean scrollBlocked;

    private IScrollingTabsListener listener;
    /**
     * Filled by ViewPagerAdapter.addPage and keyed by the same page index that is stored in each
     * fragment's TAB_INDEX_ARG.
     */
    private SparseArrayCompat<TabHolderScrollingContent> tabContents = new SparseArrayCompat<TabHolderScrollingContent>();
    /**
     * Set by onDeselected and cleared by onSelected; while it is set, scroll events from pages are
     * dropped.
     */
    private boolean deselected;

    /**
     * Estimates a list's scroll offset by assuming every row is as tall as the first visible
     * child, adding the header height once the first visible position is past 0; e.g. position 3,
     * child top -20, row height 100 and header 400 give 20 + 300 + 400 = 720. An empty list gives
     * 0.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();

        int headerHeight = firstVisiblePosition < 1 ? 0 : headerView.getHeight();

        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    @Override
    public void onDeselected() {
        deselected = true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, boolean tabsAdjustable, int pageIndex) {
        if (deselected) {
            return;
        }

        // Only the page currently shown may move the header, so background pages that scroll do
        // not fight over it.
        if (pageIndex == viewPager.getCurrentItem() && !scrollBlocked) {
            // headerMax is how far the header can slide up while still leaving the tab strip and
            // toolbar visible; e.g. header 500, tabs 50 and toolbar 60 give 390. With no toolbar
            // the toolbar term is dropped.
            int headerMax = headerView.getHeight() - slidingTabLayout.getHeight();
            headerMax = toolbar != null ? headerMax - toolbar.getHeight() : headerMax;
            int scrollY = getScrollY(view);

            // Once the content has scrolled past the collapse limit, the header is pinned
            // immediately with a fully opaque background and alpha 1 is reported, so processScroll
            // is skipped.
            if (scrollY > headerMax) {
                animateTranslationY(headerView, -headerMax, 0);
                headerOffset = slidingTabLayout.getHeight();
                headerOffset = toolbar != null ? headerOffset + toolbar.getHeight() : headerOffset;

                animateBackgroundAlpha(1, 0);
                notifyHeaderScrolled(1);
                return;
            }

            // Se ignora si no hay child en esa posición
            if (view.getChildAt(firstVisibleItem) == null) {
                return;
            }

            processScroll(scrollY, headerMax, tabsAdjustable);
        }

    }

    @Override
    public void onSelected() {
        deselected = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int toolbarId = getToolbarId();
        // Stays null when the layout has no view with this id, and the header math then leaves out
        // the toolbar height.
        toolbar = (Toolbar) view.findViewById(toolbarId);
    }

    public void setListener(IScrollingTabsListener listener) {
        this.listener = listener;
    }

    private void notifyHeaderScrolled(float alpha) {
        if (listener != null) {
            listener.onHeaderScrolled(alpha);
        }
    }

    /**
     * The alpha below reduces to scrollY / headerMax; e.g. scrollY 195 with headerMax 390 gives
     * 0.5. The header is placed at y = -scrollY, and the parallax view moves at half that speed.
     * When the tabs may adjust, the moves animate over 200 ms; otherwise they apply at once.
     */
    private void processScroll(int scrollY, int headerMax, boolean scrolled) {
        Logger.d("ScrollingTabs", "processScroll(" + scrollY + ", " + headerMax + ", " + scrolled + ")");

        int availableHeader = headerView.getHeight() - scrollY;
        // While at least the tab strip's height of header is still showing, the header follows the
        // scroll. Below that, the header is pinned at -headerMax and headerOffset keeps only the
        // tab strip height.
        if (availableHeader >= slidingTabLayout.getHeight()) {
            headerOffset = availableHeader;

            int parallaxY = scrollY / 2;

            float headerY = headerView.getTop();
            float maxY = headerMax + headerY;

            // alpha de 0 a 1 a medida que se scrollea hasta el maximo
            float firstChildY = maxY - scrollY;
            float alpha = (maxY - firstChildY) / (maxY - headerY);

            Logger.d("ScrollingTabs", "firstChildY = " + scrollY);
            Logger.d("ScrollingTabs", alpha + " = (" + maxY + " - " + firstChildY + ") / (" + maxY + " - " + headerY
                    + ")");

            notifyHeaderScrolled(alpha);

            if (scrolled) {
                animateTranslationY(parallaxView, parallaxY, 200);
                animateTranslationY(headerView, -headerView.getHeight() + headerOffset, 200);
                animateBackgroundAlpha(alpha, 200);
            }
            else {
                animateTranslationY(parallaxView, parallaxY, 0);
                animateTranslationY(headerView, -headerView.getHeight() + headerOffset, 0);
                animateBackgroundAlpha(alpha, 0);
            }
        }
        else {
            headerOffset = slidingTabLayout.getHeight();
            animateTranslationY(headerView, -headerMax, 0);
        }
    }

    @Override
    public void onScroll(ScrollView view, boolean tabsAdjustable, int pageIndex) {
        if (deselected) {
            return;
        }

        if (pageIndex == viewPager.getCurrentItem() && !scrollBlocked) {
            int headerMax = headerView.getHeight() - slidingTabLayout.getHeight();
            headerMax = toolbar != null ? headerMax - toolbar.getHeight() : headerMax;

            // ScrollView reports its offset directly, so the row-height estimate in getScrollY is
            // not needed here.
            int scrollY = view.getScrollY();

            if (scrollY > headerMax) {
                animateTranslationY(headerView, -headerMax, 0);
                headerOffset = slidingTabLayout.getHeight();
                headerOffset = toolbar != null ? headerOffset + toolbar.getHeight() : headerOffset;

                animateBackgroundAlpha(1, 0);
                notifyHeaderScrolled(1);
                return;
            }

            // Se ignora si no hay child en esa posición
            if (view.getChildAt(0) == null) {
                return;
            }

            processScroll(scrollY, headerMax, tabsAdjustable);

        }
    }

    /**
     * Each call starts a new animator on the view's y property, which is an absolute position and
     * not translationY. With a duration of 0 the view jumps on the next animation frame.
     */
    private void animateTranslationY(View target, int toY, long duration) {
        ObjectAnimator headerAnimator = ObjectAnimator.ofFloat(target, "y", toY);
        headerAnimator.setDuration(duration);
        headerAnimator.start();
    }

    /**
     * Does nothing when there is no background view. Each animation starts from the last requested
     * alpha, which begins at 0, and fillAfter keeps the end value on screen. Recording the target
     * alpha here lets the next call continue from this one.
     */
    private void animateBackgroundAlpha(float alpha, int duration) {
        if (backgroundView != null) {
            backgroundView.setBackgroundColor(getActivity().getResources().getColor(R.color.primary));
            AlphaAnimation animation = new AlphaAnimation(lastHeaderAlpha, alpha);
            animation.setFillAfter(true);
            animation.setDuration(duration);
            lastHeaderAlpha = alpha;
            backgroundView.startAnimation(animation);
        }
    }

    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private SparseArrayCompat<PageItem> pages = new SparseArrayCompat<PageItem>();
        private int pageCount = 0;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Throws IllegalStateException unless the content implements TabHolderScrollingContent.
         * The fragment gets an arguments bundle if it has none, and the page index is stamped into
         * it. Indices run 0, 1, 2 in the order pages are added.
         */
        public void addPage(PageItem item) {
            if (!(item.content instanceof TabHolderScrollingContent)) {
                throw new IllegalStateException("El fragment debe implementar TabHolderScrollingContent");
            }

            Bundle args = item.content.getArguments();
            if (args == null) {
                args = new Bundle();
                item.content.setArguments(args);
            }

            args.putInt(TAB_INDEX_ARG, this.pageCount);

            tabContents.put(this.pageCount, (TabHolderScrollingContent) item.content);
            pages.put(this.pageCount++, item);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position).getContent();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position).getTitle();
        }

        /**
         * Returning null means the adapter adds no saved page state to the ViewPager's instance
         * state.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    public class PageItem {

        private String title;
        private Fragment content;

        public PageItem(String title, Fragment content) {
            this.title = title;
            this.content = content;
        }

        public Fragment getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * onHeaderScrolled receives the header opacity fraction, which is 1 when the header is fully
     * collapsed.
     */
    public interface IScrollingTabsListener {

        void onPageSelected(int page);

        void onHeaderScrolled(float alpha);
    }

}
