/*
 * An analytics event "pu_question_used" carrying the power-up, the box type and the crown count
 * (as a decimal string) as three parameters.
 */
package com.drabenex.kingdoms.anayticsevents;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

public class PuQuestionUsedEvent extends BaseAnalyticsEvent {

    public PuQuestionUsedEvent(String powerUp, String boxType, int crowns) {
        setEventId("pu_question_used");
        setParameter("power_up", powerUp);
        setParameter("box_type", boxType);
        setParameter("crowns", String.valueOf(crowns));
    }
}
