package com.drabenex.kingdoms.anayticsevents;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

public class ChannelCreationEvent extends BaseAnalyticsEvent {

    public enum From {
        PROFILE("profile");

        final String label;

        From(String label) {
            this.label = label;
        }
    }

    /**
     * begin is true when the creation screen opens, false once the channel is created.
     */
    public ChannelCreationEvent(boolean begin, From from) {
        setEventId(begin ? "channel_creation_begin" : "channel_creation_completed");
        setParameter("from", from.label);
    }
}
