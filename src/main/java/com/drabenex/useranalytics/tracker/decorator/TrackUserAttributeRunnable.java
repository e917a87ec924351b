/*
 * Holds a context and an attribute name and, when run, asks the decorator's delegate to set that
 * attribute to now; it runs only when the attribute name is outside its interval.
 */
package com.drabenex.useranalytics.tracker.decorator;

import android.content.Context;

class TrackUserAttributeRunnable implements Runnable {
    final TimeSampledTrackerDecorator decorator;
    final Context context;
    final String attributeName;

    TrackUserAttributeRunnable(TimeSampledTrackerDecorator decorator, Context context, String attributeName) {
        this.decorator = decorator;
        this.context = context;
        this.attributeName = attributeName;
    }

    @Override
    public void run() {
        this.decorator.delegate.trackCustomUserAttributeToNow(this.context, this.attributeName);
    }
}
