/*
 * An analytics event "share_questions" with the channel id as a string parameter, "null" when the
 * id is null.
 */
package com.drabenex.kingdoms.anayticsevents;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

public class ShareQuestionsEvent extends BaseAnalyticsEvent {

    public ShareQuestionsEvent(Long channelId) {
        setEventId("share_questions");
        setParameter("channel_id", String.valueOf(channelId));
    }
}
