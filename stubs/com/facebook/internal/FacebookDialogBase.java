// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in service: the
// served 5.15.3 AARs are built on the old android.support libraries, which no reachable registry serves.
// Sign-in signs in an account of this device (standin/FacebookSignInStandIn) and Graph answers "me"
// for it; nothing reaches Facebook; dialogs answer cancelled.
package com.facebook.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public abstract class FacebookDialogBase<CONTENT, RESULT> {

    private final Activity activity;
    private FacebookCallback<RESULT> callback;

    protected FacebookDialogBase(Activity activity) {
        this.activity = activity;
    }

    /**
     * Any content is taken; show then answers as a dialog the user closed.
     */
    public boolean canShow(CONTENT content) {
        return true;
    }

    /**
     * Neither the Facebook app nor its web dialogs are reachable: the registered callback hears
     * that the dialog was cancelled.
     */
    public void show(CONTENT content) {
        final FacebookCallback<RESULT> target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onCancel();
                }
            });
        }
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        this.callback = callback;
    }
}
