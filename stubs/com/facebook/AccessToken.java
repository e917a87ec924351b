// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in service: the
// served 5.15.3 AARs are built on the old android.support libraries, which no reachable registry serves.
// Sign-in signs in an account of this device (standin/FacebookSignInStandIn) and Graph answers "me"
// for it; nothing reaches Facebook; dialogs answer cancelled.
package com.facebook;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;
    private final Date expires;
    private final Set<String> declinedPermissions;

    public AccessToken(String token, String userId, Date expires, Set<String> declinedPermissions) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
        this.declinedPermissions = declinedPermissions != null ? declinedPermissions : Collections.<String>emptySet();
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Sets the signed-in account's token (null: signed out) and tells the trackers.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = currentAccessToken;
        currentAccessToken = accessToken;
        AccessTokenTracker.notifyChanged(old, accessToken);
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return expires != null && new Date().after(expires);
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }
}
