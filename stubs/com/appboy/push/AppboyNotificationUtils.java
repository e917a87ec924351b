/*
 * Stand-in for the Appboy (Braze) SDK's AppboyNotificationUtils (not served by any registry).
 */
package com.appboy.push;

import android.os.Bundle;

public class AppboyNotificationUtils {

    /**
     * Appboy marks its silent uninstall-tracking pushes with the "appboy_uninstall_tracking" extra.
     */
    public static boolean isUninstallTrackingPush(Bundle extras) {
        return extras != null && extras.containsKey("appboy_uninstall_tracking");
    }
}
