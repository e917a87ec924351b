/*
 * Reports a JSON failure for a banner, but reads the listener and banner from the
 * BannerLoadCallback that built it instead of holding its own copies.
 */
package com.bravotra.android.core.bridge;

import android.content.Context;

import org.json.JSONException;

import com.bravotra.android.core.SdkLogger;
import com.bravotra.android.core.tasks.ContextTask;

class BannerErrorTask extends ContextTask {
    final JSONException exception;

    final BannerLoadCallback owner;

    BannerErrorTask(BannerLoadCallback bridge, Context context, JSONException e) {
        super(context);
        owner = bridge;
        exception = e;
    }

    @Override
    public void onLoadFailed() {
        SdkLogger.d("AdKit", "dbg: >>>> ### onBannerLoadFailed(" + exception.getLocalizedMessage() + ") ###");
        // owner.listener must be non-null when this runs; BannerLoadCallback posts this task only
        // after checking that.
        owner.listener.onBannerLoadFailed(owner.banner, exception.getLocalizedMessage());
    }
}
