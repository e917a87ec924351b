/*
 * Reports a JSON failure for an interstitial load to the listener held by the
 * InterstitialLoadCallback that created it, using the exception's localized message as the reason.
 */
package com.bravotra.android.core.bridge;

import android.content.Context;

import org.json.JSONException;

import com.bravotra.android.core.SdkLogger;
import com.bravotra.android.core.tasks.ContextTask;

class InterstitialErrorTask extends ContextTask {
    final JSONException exception;
    final InterstitialLoadCallback owner;

    InterstitialErrorTask(InterstitialLoadCallback bridge, Context context, JSONException e) {
        super(context);
        owner = bridge;
        exception = e;
    }

    @Override
    public void onLoadFailed() {
        SdkLogger.d("AdKit", "dbg: >>>> ### onInterstitialLoadFailed(" + exception.getLocalizedMessage() + ") ###");
        // owner.listener is called without a null check, so it must be set when this task runs.
        owner.listener.onInterstitialLoadFailed(owner.interstitial, exception.getLocalizedMessage());
    }
}
