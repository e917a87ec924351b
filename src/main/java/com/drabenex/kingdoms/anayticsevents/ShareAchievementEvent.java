/*
 * An analytics event "share_achievement" whose single parameter, "achievement", is the string
 * passed to the constructor.
 */
package com.drabenex.kingdoms.anayticsevents;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

public class ShareAchievementEvent extends BaseAnalyticsEvent {

    public ShareAchievementEvent(String achievement) {
        setEventId("share_achievement");
        setParameter("achievement", achievement);
    }
}
