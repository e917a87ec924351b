/*
 * Pager adapter over a list of prebuilt BannerItemView pages. addBanners replaces the whole list
 * from a ListBannerItem, and removal methods drop entries and notify the pager. Each page view is
 * also its own key object, so isViewFromObject compares by identity and getItemPosition finds a
 * page by its place in the list.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

import java.util.ArrayList;
import java.util.List;

public class BannerPageAdapter extends PagerAdapter {

    /**
     * Each view is created once in addBanners and added to or removed from the pager as the user
     * scrolls, not recreated.
     */
    private List<BannerItemView> banners = new ArrayList<BannerItemView>();
    private Context context;

    public BannerPageAdapter(Context context) {
        this.context = context;
    }

    private boolean isValidPosition(int index) {
        return index >= 0 && index < banners.size();
    }

    public void addBanners(ListBannerItem bannerItem, final BannerItemView.Callbacks bannerCallbacks) {
        banners.clear();

        for(BannerItemDTO banner : bannerItem.getBanners()) {
            // Order is 1-based from the banner's place in the list, for example the third banner
            // gets 3. Because indexOf finds the first equal entry, equal duplicates share the
            // first one's order.
            banner.setOrder(bannerItem.getBanners().indexOf(banner) + 1);
            BannerItemView bannerView = BannerItemView_.build(context);
            // Bitmaps are looked up by banner id; a banner missing from the map is bound with a
            // null bitmap.
            bannerView.bind(banner, bannerItem.getBitmaps().get(banner.getId()));
            bannerView.setCallbacks(bannerCallbacks);
            banners.add(bannerView);
        }

        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public BannerItemDTO getBanner(int position) {
        return banners.get(position).getBanner();
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for a view no longer in the list makes the pager drop it after
        // notifyDataSetChanged, while the remaining views move to their new indexes.
        int index = banners.indexOf(object);

        if(index == -1) {
            return POSITION_NONE;
        }

        return index;
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The view is inserted at child index 0 of the container, and the view itself is returned
        // as the page key.
        View v = banners.get(position);
        ((ViewPager) container).addView(v, 0);

        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public void removeAllBanners() {
        banners.clear();
        notifyDataSetChanged();
    }

    /**
     * Indexes outside 0..size-1 are ignored without notifying the pager.
     */
    public void removeBanner(int index) {
        if(isValidPosition(index)) {
            banners.remove(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so the pages must be rebuilt through addBanners after a restore.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }
}
