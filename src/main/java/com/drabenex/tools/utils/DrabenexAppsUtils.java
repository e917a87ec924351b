package com.drabenex.tools.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.drabenex.tools.IApplicationMarket;

/**
 * The maker's other games, told apart by the start of their package names.
 */
public class DrabenexAppsUtils {

    public static boolean isThisApp(Activity activity, String packagePrefix) {
        return activity.getPackageName().startsWith(packagePrefix);
    }

    /**
     * Opens the installed game whose package starts with the prefix; when none is installed, opens
     * its page in the app's market.
     */
    public static void runOrGoToMarket(Activity activity, String packagePrefix) {
        for (ApplicationInfo app : activity.getPackageManager().getInstalledApplications(0)) {
            if (app.packageName.startsWith(packagePrefix)) {
                Intent launch = activity.getPackageManager().getLaunchIntentForPackage(app.packageName);
                if (launch != null) {
                    activity.startActivity(launch);
                    return;
                }
            }
        }
        String marketPrefix = ((IApplicationMarket) activity.getApplication()).getMarketPrefix();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + packagePrefix)));
        } catch (ActivityNotFoundException e) {
            // No market app on the device.
        }
    }
}
