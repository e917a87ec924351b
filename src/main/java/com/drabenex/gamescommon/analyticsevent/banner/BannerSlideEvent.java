/*
 * Analytics event for sliding a promo banner, carrying only the target and order parameters.
 */
package com.drabenex.gamescommon.analyticsevent.banner;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

public class BannerSlideEvent extends BaseBannerEvent {

    public BannerSlideEvent(BannerItemDTO dto) {
        super(dto);
    }

    @Override
    protected String getEventName() {
        return "Promo Banner - Slide";
    }
}
