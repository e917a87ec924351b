/*
 * Gets the activity by checking the two known target kinds, fullscreen first; any other
 * AdTargetConfig gives a null activity, and then a null application context as well.
 */
package com.drabenex.ads.core.space.domain;

import android.app.Activity;
import android.content.Context;

/** The activity and application context of a target, whatever its kind. */
public final class AdTargetConfigKt {
    private AdTargetConfigKt() {
    }

    public static Activity getActivity(AdTargetConfig targetConfig) {
        if (targetConfig instanceof FullscreenAdTargetConfig) return ((FullscreenAdTargetConfig) targetConfig).getActivity();
        if (targetConfig instanceof EmbeddedAdTargetConfig) return ((EmbeddedAdTargetConfig) targetConfig).getActivity();
        return null;
    }

    public static Context getApplicationContext(AdTargetConfig targetConfig) {
        Activity activity = getActivity(targetConfig);
        return activity != null ? activity.getApplicationContext() : null;
    }
}
