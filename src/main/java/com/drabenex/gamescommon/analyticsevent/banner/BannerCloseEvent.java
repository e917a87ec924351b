/*
 * Analytics event for closing a promo banner, carrying only the target and order parameters.
 */
package com.drabenex.gamescommon.analyticsevent.banner;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

public class BannerCloseEvent extends BaseBannerEvent {

    public BannerCloseEvent(BannerItemDTO dto) {
        super(dto);
    }

    @Override
    protected String getEventName() {
        return "Promo Banner - Close";
    }
}
