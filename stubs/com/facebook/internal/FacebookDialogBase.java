// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in service: the
// served 5.15.3 AARs are built on the old android.support libraries, which no reachable registry serves.
// No Facebook account or server is reached: sign-in reports an error, Graph requests answer an error.
package com.facebook.internal;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public abstract class FacebookDialogBase<CONTENT, RESULT> {

    private final Activity activity;

    protected FacebookDialogBase(Activity activity) {
        this.activity = activity;
    }

    /**
     * Neither the Facebook app nor its web dialogs are reachable, so no content can be shown.
     */
    public boolean canShow(CONTENT content) {
        return false;
    }

    public void show(CONTENT content) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
    }
}
