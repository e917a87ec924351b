/*
 * An analytics event "pu_board_used" with parameters power_up and crowns, the crowns written as a
 * decimal string.
 */
package com.drabenex.kingdoms.anayticsevents;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

public class PuBoardUsedEvent extends BaseAnalyticsEvent {

    public PuBoardUsedEvent(String powerUp, int crowns) {
        setEventId("pu_board_used");
        setParameter("power_up", powerUp);
        setParameter("crowns", String.valueOf(crowns));
    }
}
