/*
 * Keeps the banners that pass every condition in its list, in their input order, and returns them
 * as a new list. The input list is left unchanged.
 */
package com.drabenex.gamescommon.dashboard.impl.banner.filter;

import android.content.Context;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

import java.util.ArrayList;
import java.util.List;

public class BannerFilter{
    private List<BannerFilterCondition> conditions = new ArrayList<>();

    public List<BannerItemDTO> applyFilter(Context context, List<BannerItemDTO> items){
        List<BannerItemDTO> bannersSatisfyingConditions = new ArrayList<>();
        for(BannerItemDTO item : items){
            boolean satisfiesConditions = true;
            // Checking stops at the first condition that rejects the item. With no conditions,
            // every item is kept.
            for(BannerFilterCondition condition : conditions){
                if(!condition.itemAccepted(context, item)){
                    satisfiesConditions = false;
                    break;
                }
            }
            if(satisfiesConditions)
                bannersSatisfyingConditions.add(item);
        }
        return bannersSatisfyingConditions;
    }

    public List<BannerFilterCondition> getConditions() {
        return conditions;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list change the filter. A
     * null list throws in applyFilter as soon as there is an item to check.
     */
    public void setConditions(List<BannerFilterCondition> conditions){
        this.conditions = conditions;
    }
}
