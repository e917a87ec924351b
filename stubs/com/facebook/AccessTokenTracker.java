// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in service: the
// served 5.15.3 AARs are built on the old android.support libraries, which no reachable registry serves.
// Sign-in signs in an account of this device (standin/FacebookSignInStandIn) and Graph answers "me"
// for it; nothing reaches Facebook; dialogs answer cancelled.
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AccessTokenTracker {

    private static final List<AccessTokenTracker> TRACKERS = new CopyOnWriteArrayList<>();

    private boolean tracking = true;

    protected AccessTokenTracker() {
        TRACKERS.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    static void notifyChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        for (AccessTokenTracker tracker : TRACKERS) {
            tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
        }
    }

    public void stopTracking() {
        tracking = false;
        TRACKERS.remove(this);
    }

    public boolean isTracking() {
        return tracking;
    }
}
