/*
 * Handles Appboy push broadcasts whose actions are named from the app's package. A received push
 * is only logged, while an opened notification becomes an activity launch. Extras from the intent
 * are merged with fixed routing keys, then either a deep link is started over the dashboard or the
 * dashboard alone is opened.
 */
package com.drabenex.kingdoms.appboy.receiver;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.TaskStackBuilder;
import android.text.TextUtils;

import com.appboy.Constants;
import com.appboy.push.AppboyNotificationUtils;
import com.drabenex.logging.AppLogger;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity_;

public class AppboyBroadcastReceiver extends BroadcastReceiver {
    static private final String logTag = String.format("%s.%s", Constants.APPBOY_LOG_TAG_PREFIX, AppboyBroadcastReceiver.class.getName());

    @Override
    public void onReceive( Context context, Intent intent ) {
        String packageName = context.getPackageName();
        // Both actions are prefixed with the package name, so the receiver only matches actions
        // built for this package.
        String pushReceivedAction = packageName + ".intent.APPBOY_PUSH_RECEIVED";
        String notificationOpenedAction = packageName + ".intent.APPBOY_NOTIFICATION_OPENED";

        String action = intent.getAction();
        AppLogger.info(logTag, String.format("Received intent with action %s", action));

        // Calling equals on the constant means a null action does not throw; it falls to the last
        // branch and is logged.
        if (pushReceivedAction.equals(action)) {
            AppLogger.info(logTag, "Received push notification.");
            if (AppboyNotificationUtils.isUninstallTrackingPush(intent.getExtras())) {
                //Nothing to do here
                AppLogger.info(logTag, "Got uninstall tracking push");
            }

        } else if (notificationOpenedAction.equals(action)) {
            Bundle extras = buildExtras(intent);

            String uri = intent.getStringExtra("uri");
            // For a deep link, the task stack puts the dashboard beneath the VIEW intent, so
            // backing out of the link lands on the dashboard.
            if (!TextUtils.isEmpty(uri)) {
                Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).putExtras(extras);
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
                taskStackBuilder.addNextIntent(buildDashboardIntent(context, extras));
                taskStackBuilder.addNextIntent(deepLinkIntent);
                try {
                    // If no activity handles the URI, the failure is only logged, and the
                    // dashboard is not opened as a fallback.
                    taskStackBuilder.startActivities();
                } catch (ActivityNotFoundException e) {
                    AppLogger.warn(logTag, String.format("Could not find appropriate activity to open for deep link %s.", uri));
                }
            } else {
                context.startActivity(buildDashboardIntent(context, extras));
            }

        } else {
            AppLogger.info(logTag, String.format("Ignoring intent with unsupported action %s", action));
        }
    }

    private Intent buildDashboardIntent(Context context, Bundle extra){
        Intent intent = new Intent(context, DashboardTabsActivity_.class);
        // NEW_TASK is needed because a receiver's Context is not an Activity. CLEAR_TOP with
        // SINGLE_TOP clears activities above an existing dashboard and hands that instance the new
        // intent instead of recreating it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extra != null) {
            intent.putExtras(extra);
        }
        return intent;
    }

    private Bundle buildExtras(Intent intent) {
        // Starts from the sender's "extra" bundle when present so its keys pass through; the three
        // keys below overwrite any keys of the same name.
        Bundle extras = intent.getBundleExtra("extra");
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString("destination", "feed");
        // A missing "cid" extra stores null under "cid".
        extras.putString("cid", intent.getStringExtra("cid"));
        extras.putString("source", "Appboy");

        return extras;
    }
}
