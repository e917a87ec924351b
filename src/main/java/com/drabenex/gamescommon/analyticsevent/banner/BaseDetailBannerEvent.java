/*
 * Adds action_type and banner_type parameters on top of the base banner event, copied from the
 * banner item at construction.
 */
package com.drabenex.gamescommon.analyticsevent.banner;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;
import com.drabenex.gamescommon.datasource.dto.enums.BannerActionType;

public abstract class BaseDetailBannerEvent extends BaseBannerEvent {

    public BaseDetailBannerEvent(BannerItemDTO dto) {
        super(dto);
        // Stores the enum constant's name(); the setter below stores toString(), which gives the
        // same text unless the enum overrides it.
        setParameter("action_type", dto.getAction().name());
        setParameter("banner_type", dto.getType());
    }

    public void setActionType(BannerActionType actionType) {
        setParameter("action_type", actionType.toString());
    }

    public void setBannerType(String bannerType) {
        setParameter("banner_type", bannerType);
    }
}
