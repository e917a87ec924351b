/*
 * An analytics event for following or unfollowing a channel: the follow flag picks the id, and the
 * source and the channel id go as parameters.
 */
package com.drabenex.kingdoms.anayticsevents;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

public class ChannelFollowEvent extends BaseAnalyticsEvent {

    public enum From {
        RECOMMENDED("recommended");

        final String label;

        From(String label) {
            this.label = label;
        }
    }

    public ChannelFollowEvent(boolean follow, From from, Long channelId) {
        setEventId(follow ? "channel_follow" : "channel_unfollow");
        setParameter("from", from.label);
        // String.valueOf on a null Long gives "null", so a missing id is sent as that text.
        setParameter("channel_id", String.valueOf(channelId));
    }
}
