/*
 * Holds a context, an event name and attributes and, when run, forwards them to the decorator's
 * delegate as an out-of-session event; it runs only outside the event's interval. The attributes
 * pass through as given, null included, without per-attribute sampling.
 */
package com.drabenex.useranalytics.tracker.decorator;

import android.content.Context;

import com.drabenex.useranalytics.UserInfoAttributes;

class TrackOutOfSessionEventWithAttributesRunnable implements Runnable {
    final TimeSampledTrackerDecorator decorator;
    final Context context;
    final String eventName;
    final UserInfoAttributes attributes;

    TrackOutOfSessionEventWithAttributesRunnable(TimeSampledTrackerDecorator decorator,
                                                 Context context, String eventName, UserInfoAttributes attributes) {
        this.decorator = decorator;
        this.context = context;
        this.eventName = eventName;
        this.attributes = attributes;
    }

    @Override
    public void run() {
        this.decorator.delegate.trackCustomEventOutOfSession(this.context, this.eventName, this.attributes);
    }
}
