/*
 * Reacts to two package-scoped Appboy broadcasts. A received push is only logged, with
 * uninstall-tracking pushes noted. An opened notification has its bundle tagged for the feed by
 * buildFeedExtras. If it carries a "uri" extra, the dashboard and then the deep link are started
 * as one task; otherwise only the dashboard is started. Any other action is logged and dropped.
 */
package com.drabenex.kingdoms.tracking.receiver;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;

import com.appboy.Constants;
import com.appboy.push.AppboyNotificationUtils;
import com.crashlytics.android.Crashlytics;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity_;
import com.drabenex.utils.Logger;

public class AppboyBroadcastReceiver extends BroadcastReceiver {
    public static final String SOURCE_KEY = "source";
    public static final String FEED = "feed";
    public static final String DESTINATION_VIEW = "destination";
    /**
     * The tag is the Appboy log prefix, a dot, then this class's fully qualified name.
     */
    private static final String logTag = String.format("%s.%s", Constants.APPBOY_LOG_TAG_PREFIX,
            AppboyBroadcastReceiver.class.getName());


    private Intent createDashboardIntent(Context context, Bundle extras) {

        Intent intent = new Intent(context, DashboardTabsActivity_.class);
        // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP with
        // SINGLE_TOP reuses a running dashboard and drops activities above it instead of stacking
        // a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null){
            intent.putExtras(extras);
        }

        return intent;
    }

    @Override
    public void onReceive( Context context, Intent intent) {

        // Both action strings carry the app's package name, so broadcasts meant for another
        // package never match.
        String pushReceived = context.getPackageName() + ".intent.APPBOY_PUSH_RECEIVED";
        String notificationOpened = context.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED";

        String action = intent.getAction();

        Logger.d(logTag, String.format("Received intent with action %s", action));

        if (pushReceived.equals(action)) {

            Logger.d(logTag, "Received push notification.");

            if (AppboyNotificationUtils.isUninstallTrackingPush(intent.getExtras())) {
                Logger.d(logTag, "Got uninstall tracking push");
            }

        } else if (notificationOpened.equals(action)) {

            // This one bundle goes into both intents.
            Bundle extras = buildFeedExtras(intent);

            String uri = intent.getStringExtra("uri");

            // TextUtils.isEmpty treats a missing extra and "" alike, so both take the plain
            // dashboard launch.
            if (!TextUtils.isEmpty(uri)) {

                Intent dashBoardIntent = createDashboardIntent(context, extras);
                Intent intentWithDeeplinkOnEtop = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).putExtras(extras);

                // Intents start in the order added, leaving the deep link on top and the dashboard
                // beneath it for Back.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addNextIntent(dashBoardIntent);
                stackBuilder.addNextIntent(intentWithDeeplinkOnEtop);

                try {
                    // If no activity handles the URI, the failure is only logged and no fallback
                    // launch follows.
                    stackBuilder.startActivities();
                } catch (ActivityNotFoundException e) {
                    Logger.w(logTag,
                            String.format("Could not find appropriate activity to open for deep link %s.",
                                    uri));
                }

            } else {
                Crashlytics.setString("activity", AppboyBroadcastReceiver.class.getName() + " AppboyBroadcastReciever");

                context.startActivity(createDashboardIntent(context, extras));
            }

        } else {
            Logger.d(logTag, String.format("Ignoring intent with unsupported action %s", action));
        }
    }


    /**
     * Adds destination, "cid" and source markers to the notification's "extra" bundle, or to a new
     * one when absent; a missing "cid" is stored as null. E.g. extra {a=1} and cid "7" give {a=1,
     * destination=feed, cid=7, source=Appboy}.
     */
    private Bundle buildFeedExtras(Intent intent) {
        Bundle extra = intent.getBundleExtra("extra");
        if(extra == null){
            extra = new Bundle();
        }
        extra.putString(DESTINATION_VIEW, FEED);
        String cid = intent.getStringExtra("cid");
        extra.putString("cid", cid);
        extra.putString(SOURCE_KEY, "Appboy");
        return extra;
    }
}
