/*
 * Stand-in for the AppsFlyer SDK's AppsFlyerLib (com.appsflyer:af-android-sdk, not served by any
 * registry): a plain in-process tracker with the members the project calls. Nothing is sent
 * anywhere; each tracked event is written to the log under the tag "AppsFlyer".
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;
    private String customerUserId;
    private String[] userEmails;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Application application, String key) {
        devKey = key;
        Log.i(TAG, "startTracking " + application.getPackageName());
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void setUserEmails(String... emails) {
        userEmails = emails;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (devKey == null) {
            Log.w(TAG, "trackEvent before startTracking: " + eventName + " dropped");
            return;
        }
        Log.i(TAG, "trackEvent " + eventName + " user=" + customerUserId + " emails=" + Arrays.toString(userEmails)
                + " values=" + eventValues);
    }
}
