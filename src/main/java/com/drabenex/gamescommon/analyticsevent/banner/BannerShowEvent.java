/*
 * Analytics event for a promo banner being shown, tagged with target, order, action type and
 * banner type.
 */
package com.drabenex.gamescommon.analyticsevent.banner;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

public class BannerShowEvent extends BaseDetailBannerEvent {

    public BannerShowEvent(BannerItemDTO dto) {
        super(dto);
    }

    @Override
    protected String getEventName() {
        return "Promo Banner - Show";
    }
}
