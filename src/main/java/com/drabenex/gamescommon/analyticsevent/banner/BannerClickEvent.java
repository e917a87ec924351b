/*
 * Analytics event for a promo banner click, tagged with target, order, action type and banner
 * type.
 */
package com.drabenex.gamescommon.analyticsevent.banner;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

public class BannerClickEvent extends BaseDetailBannerEvent {

    public BannerClickEvent(BannerItemDTO dto) {
        super(dto);
    }

    @Override
    protected String getEventName() {
        return "Promo Banner - Click";
    }
}
