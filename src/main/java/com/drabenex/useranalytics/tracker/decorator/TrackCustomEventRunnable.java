/*
 * Holds a context and an event name and, when run, forwards them to the delegate of the given
 * TimeSampledTrackerDecorator; trackIfSampled runs it only when the event is outside its sample
 * interval.
 */
package com.drabenex.useranalytics.tracker.decorator;

import android.content.Context;

class TrackCustomEventRunnable implements Runnable {
    final TimeSampledTrackerDecorator decorator;
    final Context context;
    final String eventName;

    TrackCustomEventRunnable(TimeSampledTrackerDecorator decorator, Context context, String eventName) {
        this.decorator = decorator;
        this.context = context;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        this.decorator.delegate.trackCustomEvent(this.context, this.eventName);
    }
}
