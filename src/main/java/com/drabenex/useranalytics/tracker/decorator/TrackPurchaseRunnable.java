/*
 * Holds the arguments of one purchase and, when run, forwards them to the decorator's delegate; it
 * runs only when trackIfSampled finds the event name outside its interval. The quantity field
 * carries the gems count that trackPurchase receives.
 */
package com.drabenex.useranalytics.tracker.decorator;

import android.content.Context;

class TrackPurchaseRunnable implements Runnable {
    final TimeSampledTrackerDecorator decorator;
    final Context context;
    final String eventName;
    final int quantity;
    final float price;

    TrackPurchaseRunnable(TimeSampledTrackerDecorator decorator, Context context,
                          String eventName, int quantity, float price) {
        this.decorator = decorator;
        this.context = context;
        this.eventName = eventName;
        this.quantity = quantity;
        this.price = price;
    }

    @Override
    public void run() {
        this.decorator.delegate.trackPurchase(this.context, this.eventName, this.quantity, this.price);
    }
}
