// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in service: the
// served 5.15.3 AARs are built on the old android.support libraries, which no reachable registry serves.
// Sign-in signs in an account of this device (standin/FacebookSignInStandIn) and Graph answers "me"
// for it; nothing reaches Facebook; dialogs answer cancelled.
package com.facebook;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public final class FacebookSdk {

    private static String applicationId;
    private static String graphApiVersion;
    private static Context applicationContext;
    private static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void setGraphApiVersion(String version) {
        graphApiVersion = version;
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
