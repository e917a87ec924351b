// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in service: the
// served 5.15.3 AARs are built on the old android.support libraries, which no reachable registry serves.
// Sign-in signs in an account of this device (standin/FacebookSignInStandIn) and Graph answers "me"
// for it; nothing reaches Facebook; dialogs answer cancelled.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // No Facebook screen is ever started, so no result is ever ours.
                    return false;
                }
            };
        }
    }
}
