/*
 * Carries the purchase details (product identifier, amount and price in dollars) and passes them
 * unchanged to trackPurchase. The dispatcher applies it only to trackers registered with
 * usePurchase set.
 */
package com.drabenex.useranalytics;

import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;

final class PurchaseTrackAction implements UserInfoAnalytics.TrackerAction {
    final Context context;
    final String inAppIdentifier;
    final int amount;
    final float priceInDollars;

    PurchaseTrackAction(Context context, String inAppIdentifier, int amount, float priceInDollars) {
        this.context = context;
        this.inAppIdentifier = inAppIdentifier;
        this.amount = amount;
        this.priceInDollars = priceInDollars;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.trackPurchase(context, inAppIdentifier, amount, priceInDollars);
    }
}
