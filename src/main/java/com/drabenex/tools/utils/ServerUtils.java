package com.drabenex.tools.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Server time as seen from the device: the difference between the server's clock and the local
 * one, saved when the server tells its time, is added to the local time.
 */
public class ServerUtils {

    private static final String PREFERENCES = "server_utils";
    private static final String TIME_DIFF = "server_to_local_time_diff";

    public static void setServerToLocalTimeDiff(Context context, Date serverTime, Date localTime) {
        getPreferences(context).edit().putLong(TIME_DIFF, serverTime.getTime() - localTime.getTime()).apply();
    }

    public static Date getServerTimeNow(Context context) {
        return new Date(System.currentTimeMillis() + getPreferences(context).getLong(TIME_DIFF, 0));
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
