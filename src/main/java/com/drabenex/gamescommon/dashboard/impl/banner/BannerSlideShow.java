/*
 * Shows banners in an auto-scrolling pager with a circle page indicator, built from a
 * ListBannerItem through BannerPageAdapter. It acts as the page-change listener and as the click
 * and close handler of every banner page. It logs show, slide, click and close analytics events
 * and records close counts per user and banner. The selected page and the last logged banner id
 * are static, so a newly built slideshow resumes at the same page. afterViews must run before
 * displayBanners, clear or the auto-slide methods, because it creates the adapter they use.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.analyticsevent.banner.BannerClickEvent;
import com.drabenex.gamescommon.analyticsevent.banner.BannerCloseEvent;
import com.drabenex.gamescommon.analyticsevent.banner.BannerShowEvent;
import com.drabenex.gamescommon.analyticsevent.banner.BannerSlideEvent;
import com.drabenex.gamescommon.dashboard.impl.banner.filter.BannerClosedInfo;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.utils.ServerUtils;
import com.drabenex.tools.widget.pageindicator.CirclePageIndicator;
import com.drabenex.useranalytics.UserInfoAnalytics;

public class BannerSlideShow extends RelativeLayout implements ViewPager.OnPageChangeListener, BannerItemView.Callbacks {

    /**
     * -1 (or any value up to 0) means no show event has been logged yet.
     */
    private static long lastShownBannerId = -1;
    /**
     * Static and shared by all instances, so it survives the view being rebuilt. It holds the last
     * selected page index.
     */
    private static int currentPage;

    protected BannerAutoScrollViewPager viewPager;

    protected CirclePageIndicator pageIndicator;

    protected DtoPersistanceManager persistanceManager;

    protected CredentialsManager credentialsManager;

    AnalyticsLogger analyticsLogger;

    /**
     * True only between a startAutoSlide that found more than one page and the next stopAutoSlide.
     */
    private boolean sliding;
    private BannerPageAdapter pageAdapter;
    private BannerSlideShowListener noBannersListener;
    private BannerActionProvider actionProvider;
    /**
     * Kept so that a listener set before afterViews runs is still applied to the pager there.
     */
    BannerAutoScrollViewPager.OnInterceptTouchEventListener interceptTouchListener;

    public BannerSlideShow(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        RelativeLayout.inflate(getContext(), R.layout.dashboard_banner_pager, this);
        viewPager = (BannerAutoScrollViewPager) findViewById(R.id.banner_view_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.banner_page_indicator);
    }

    /**
     * The indicator is shown and bound to the pager only when there are at least two pages, and is
     * hidden for zero or one.
     */
    private void updatePageIndicator() {
        if(pageAdapter.getCount() > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setViewPager(viewPager);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    public BannerSlideShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void afterViews(){
        pageAdapter = new BannerPageAdapter(getContext());
        viewPager.setAdapter(pageAdapter);
        // Page-change callbacks are registered on the indicator rather than on the pager itself.
        pageIndicator.setOnPageChangeListener(this);

        if(interceptTouchListener != null) {
            viewPager.setOnInterceptTouchListener(interceptTouchListener);
        }
    }

    public void clear() {
        this.stopAutoSlide();

        // Resetting the statics makes the next displayBanners start at page 0 and log a show event
        // for its first banner.
        BannerSlideShow.lastShownBannerId = -1;
        BannerSlideShow.currentPage = 0;
        pageAdapter.removeAllBanners();

        updatePageIndicator();
    }

    public void displayBanners(ListBannerItem bannerItem) {
        // Cleared so that the programmatic page change below is not logged as a user slide in
        // onPageSelected.
        viewPager.isManualSlide = false;
        pageAdapter.addBanners(bannerItem, this);
        updatePageIndicator();
        // Restores the page stored in the static field, so a rebuilt slideshow reopens on the last
        // selected banner.
        viewPager.setCurrentItem(BannerSlideShow.currentPage);

        final BannerItemDTO banner = bannerItem.getBanners().get(viewPager.getCurrentItem());

        if(banner != null) {
            // The show event is logged only when the displayed banner differs from the last one
            // logged, so showing the same banner again does not log it twice.
            if (BannerSlideShow.lastShownBannerId <= 0 ||
                    BannerSlideShow.lastShownBannerId != banner.getId()) {
                analyticsLogger.tagEvent(new BannerShowEvent(banner));
                BannerSlideShow.lastShownBannerId = banner.getId();
            }
        }
        this.startAutoSlide();
    }

    public boolean isSliding() {
        return sliding;
    }

    /**
     * The action runs only if a provider was set, but the click analytics are logged in either
     * case.
     */
    @Override
    public void onClick(BannerItemView view) {
        if(actionProvider != null) {
            actionProvider.executeBannerAction(getContext(), view.getBanner());
        }
        analyticsLogger.tagEvent(new BannerClickEvent(view.getBanner()));
        UserInfoAnalytics.trackCustomEvent(getContext(), CommonUserInfoKeys.BANNER_LOCO_TAP);
    }

    @Override
    public void onClose(BannerItemView view) {
        // The page removed is the last selected one held in currentPage, which is the page whose
        // close button can be tapped.
        removePage(BannerSlideShow.currentPage);

        // Close records are keyed by user id and banner id. A missing record starts a new one, and
        // each close adds 1 to its count and stamps the server time.
        BannerClosedInfo closedInfo = persistanceManager.getDtoIfPresent(BannerClosedInfo.generateDtoKey(credentialsManager.getUserId(), view.getBanner().getId()), BannerClosedInfo.class);

        if(closedInfo == null){
            closedInfo = new BannerClosedInfo(credentialsManager.getUserId(), view.getBanner().getId());
        }

        closedInfo.setCloseCount(closedInfo.getCloseCount() + 1);
        closedInfo.setLastCloseDate(ServerUtils.getServerTimeNow(getContext()));

        persistanceManager.persistDto(closedInfo.getDtoKey(), closedInfo);

        // Once the last page is gone the listener is told there is nothing left to show; without a
        // listener only a warning is logged.
        if (pageAdapter.getCount() == 0) {
            if (noBannersListener != null) {
                noBannersListener.onNoBannersToShow();
            } else {
                Log.w("BannerSlideShow", "OnNoBannersToShowListener not instantiated");
            }
        }

        updatePageIndicator();

        analyticsLogger.tagEvent(new BannerCloseEvent(view.getBanner()));
        UserInfoAnalytics.trackCustomEvent(getContext(), CommonUserInfoKeys.BANNER_LOCO_CLOSE);
    }

    /**
     * Auto-scrolling is stopped so the pager does not keep scrolling after the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoSlide();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // For a manual slide, the slide event is tagged with the page being left, because
        // currentPage is updated only at the end. For example, swiping from 0 to 1 logs a slide
        // for banner 0 and a show for banner 1.
        if(viewPager.isManualSlide){
            viewPager.isManualSlide = false;
            analyticsLogger.tagEvent(new BannerSlideEvent(pageAdapter.getBanner(BannerSlideShow.currentPage)));
        }

        analyticsLogger.tagEvent(new BannerShowEvent(pageAdapter.getBanner(position)));
        BannerSlideShow.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    /**
     * Before removing the selected page, the pager is moved to a neighbour. From the last page it
     * goes back one, so removing index 2 of 3 shows index 1. From the first page it goes to index
     * 1. A selected middle page, or the only page, is removed without moving first.
     */
    public void removePage(int position) {
        if(position == viewPager.getCurrentItem() && pageAdapter.getCount() > 1) {
            if(position == pageAdapter.getCount() - 1) {
                viewPager.setCurrentItem(position - 1);
                BannerSlideShow.currentPage = position - 1;
            } else if(position == 0) {
                viewPager.setCurrentItem(1);
                BannerSlideShow.currentPage = 1;
            }
        }

        pageAdapter.removeBanner(position);
    }

    public void setBannerActionProvider(BannerActionProvider actionProvider) {
        this.actionProvider = actionProvider;
    }

    public void setBannerOnTouchListener(OnTouchListener listener) {
        viewPager.setOnTouchListener(listener);
    }

    /**
     * The listener is kept for afterViews and also applied at once.
     */
    public void setOnInterceptTouchListener(BannerAutoScrollViewPager.OnInterceptTouchEventListener listener){
        interceptTouchListener = listener;
        if(viewPager != null) {
            viewPager.setOnInterceptTouchListener(interceptTouchListener);
        }
    }

    public interface BannerSlideShowListener {

        void onNoBannersToShow();
    }

    public void setOnNoBannersToShowListener(BannerSlideShowListener listener) {
        noBannersListener = listener;
    }

    /**
     * With one page or none, nothing scrolls and sliding stays false.
     */
    public void startAutoSlide() {
        if (pageAdapter.getCount() > 1) {
            sliding = true;
            viewPager.setInterval(5000);
            viewPager.startAutoScroll();
        }
    }

    /**
     * Safe to call repeatedly; it always clears the flag and stops the pager.
     */
    public void stopAutoSlide() {
        sliding = false;
        viewPager.stopAutoScroll();
    }
}
