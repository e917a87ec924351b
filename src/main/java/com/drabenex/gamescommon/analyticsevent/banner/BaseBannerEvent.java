/*
 * Base for banner analytics events: it takes the event id and the target and order parameters from
 * a banner item, and setters can override them later.
 */
package com.drabenex.gamescommon.analyticsevent.banner;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;
import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

public abstract class BaseBannerEvent extends CommonBaseEvent {

    /**
     * getEventName runs here, before any subclass constructor body, so subclasses must return a
     * constant that does not depend on their own fields.
     */
    public BaseBannerEvent(BannerItemDTO dto) {
        super();
        setEventId(getEventName());
        setParameter("target", dto.getTarget());
        setParameter("order", String.valueOf(dto.getOrder()));
    }

    protected abstract String getEventName();

    public void setOrder(int order) {
        setParameter("order", String.valueOf(order));
    }

    public void setTarget(String target) {
        setParameter("target", target);
    }
}
