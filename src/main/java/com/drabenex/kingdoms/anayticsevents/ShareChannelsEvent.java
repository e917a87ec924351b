/*
 * An analytics event "share_channels" carrying the channel id as text; a null id is sent as
 * "null".
 */
package com.drabenex.kingdoms.anayticsevents;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

public class ShareChannelsEvent extends BaseAnalyticsEvent {

    public ShareChannelsEvent(Long channelId) {
        setEventId("share_channels");
        setParameter("channel_id", String.valueOf(channelId));
    }
}
