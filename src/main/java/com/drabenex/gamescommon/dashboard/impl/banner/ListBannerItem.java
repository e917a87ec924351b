/*
 * Holds the full banner list, a filtered view of it capped at maxBanners, and the bitmap map used
 * to draw them. getBanners returns the filtered view.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.graphics.Bitmap;

import com.drabenex.gamescommon.dashboard.impl.banner.filter.BannerFilter;
import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListBannerItem {

	private BannerFilter bannerFilter;
	private HashMap<Long, Bitmap> bitmaps;
	private List<BannerItemDTO> allBanners = new ArrayList<BannerItemDTO>();
	private List<BannerItemDTO> filteredBanners = new ArrayList<BannerItemDTO>();
	/**
	 * Limit on the filtered list; with 0 every banner is dropped by setBannerFilter.
	 */
	private int maxBanners;
	
	public ListBannerItem(int maxBanners) {
		this.maxBanners = maxBanners;
	}
	
	/**
	 * Empties the stored list objects in place, including the list that was passed to setBanners.
	 */
	public void clear() {
	    allBanners.clear();
		filteredBanners.clear();
	}
	
	/**
	 * Without a filter, the filtered list becomes a copy of every stored banner.
	 */
	public void clearBannerFilter() {
	    bannerFilter = null;
		filteredBanners.clear();
		filteredBanners.addAll(allBanners);
	}
	
	public BannerFilter getBannerFilter() {
		return bannerFilter;
	}

	public List<BannerItemDTO> getBanners() {
		return filteredBanners;
	}
	
	public HashMap<Long, Bitmap> getBitmaps() {
		return bitmaps;
	}

	public boolean hasBannersToShow() {
		return !getBanners().isEmpty();
	}

	/**
	 * Removes the banner only from the filtered list; the next setBanners or setBannerFilter
	 * rebuilds it from the full list, so the banner comes back.
	 */
	public void removeBanner(BannerItemDTO bannerItem) {
		filteredBanners.remove(bannerItem);
	}

	/**
	 * A null filter removes any current filter instead of being stored.
	 */
	public void setBannerFilter(Context context, BannerFilter bannerFilter) {
	    if (bannerFilter != null) {
	        this.bannerFilter = bannerFilter;
	        filteredBanners = this.bannerFilter.applyFilter(context, allBanners);
	    } else {
	    	clearBannerFilter();
	    }

	    // Keeps the first maxBanners entries, so 7 banners with a max of 5 keep indexes 0 to 4.
	    // The kept entries are copied into a new list.
	    if(this.filteredBanners.size() > maxBanners) {
	    	this.filteredBanners = new ArrayList<BannerItemDTO>(this.filteredBanners.subList(0, maxBanners));
	    }
	}

	/**
	 * The list is stored by reference, and the current filter, if any, is applied again with the
	 * cap.
	 */
	public void setBanners(Context context,List<BannerItemDTO> allBanners) {
		this.allBanners = allBanners;
		setBannerFilter(context, bannerFilter);
	}
	
	public void setBitmaps(HashMap<Long, Bitmap> bitmaps) {
		this.bitmaps = bitmaps;
	}

}
