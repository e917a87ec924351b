/*
 * Holds a context and, when run, forwards a user registration to the decorator's delegate; it runs
 * only when the fixed key registration is outside its interval.
 */
package com.drabenex.useranalytics.tracker.decorator;

import android.content.Context;

class TrackUserRegistrationRunnable implements Runnable {
    final TimeSampledTrackerDecorator decorator;
    final Context context;

    TrackUserRegistrationRunnable(TimeSampledTrackerDecorator decorator, Context context) {
        this.decorator = decorator;
        this.context = context;
    }

    @Override
    public void run() {
        this.decorator.delegate.trackUserRegistration(this.context);
    }
}
