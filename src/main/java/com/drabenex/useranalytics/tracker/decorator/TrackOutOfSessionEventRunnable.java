/*
 * Holds a context and an event name and, when run, forwards them to the decorator's delegate as an
 * out-of-session event; it runs only when trackIfSampled finds the event outside its interval.
 */
package com.drabenex.useranalytics.tracker.decorator;

import android.content.Context;

class TrackOutOfSessionEventRunnable implements Runnable {
    final TimeSampledTrackerDecorator decorator;
    final Context context;
    final String eventName;

    TrackOutOfSessionEventRunnable(TimeSampledTrackerDecorator decorator, Context context, String eventName) {
        this.decorator = decorator;
        this.context = context;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        this.decorator.delegate.trackCustomEventOutOfSession(this.context, this.eventName);
    }
}
